/*
 * Shows the splash layout, starts the Quimera and IronSource SDKs, and waits for remote config
 * before connecting billing. Billing callbacks write the premium flag to TinyDB, while a timer
 * started at the end of initBilling reads that flag and the network state 4 seconds later to
 * decide whether to load an app-open ad first. Both paths end in moveToNextScreen, which picks
 * onboarding, a paywall or the main screen from the first-launch flag and MyConstant flags. The
 * timer starts only after remote config answers, so the screen waits on that fetch.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote.activity

import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.android.billingclient.api.ProductDetails
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.integration.IntegrationHelper
import com.fenrenex.roku.tv.remote.control.rokuremote.R
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.IronSourceAdsManger
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.MyConstant
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.OpenAdManager
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.QuimeraInit
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.RemoteConfig
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.TinyDB
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.startActivityClearTask
import com.fenrenex.roku.tv.remote.control.rokuremote.activity.onBoardingScreens.OnBoardingMainScreen

import games.moisoni.google_iab.BillingConnector
import games.moisoni.google_iab.BillingEventListener
import games.moisoni.google_iab.enums.ErrorType
import games.moisoni.google_iab.enums.ProductType
import games.moisoni.google_iab.models.BillingResponse
import games.moisoni.google_iab.models.ProductInfo
import games.moisoni.google_iab.models.PurchaseInfo

class SplashActivity : AppCompatActivity() {

    lateinit var billingConnector: BillingConnector
    /**
     * Set to true by the purchase callbacks and never set back to false here; checkPurchase reads
     * it.
     */
    private var isPurchased = false
    val subscriptionIds: List<String> = listOf(
        RemoteConfig.payWallMainDeal,
        RemoteConfig.payWallSecondaryDeal
    )
    val LICENSE_KEY: String = "YOUR_PLAY_LICENSE_KEY"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_activity)
        MyConstant.showingAppOpenBG = false
        // A null bundle means a fresh start rather than a recreation such as rotation, so the
        // Quimera SDK is not initialized again when the activity is rebuilt.
        if (savedInstanceState == null) {
            QuimeraInit.initQuimeraSdk(this.applicationContext)
        }

        IronSourceAdsManger.initSdk(this)
        IntegrationHelper.validateIntegration(this)

        // The success argument is ignored, so billing and the splash timer start on either
        // outcome, but only once this callback fires.
        RemoteConfig.getRemoteconfig(object : RemoteConfig.configsFetched {
            override fun onSuccess(success: Boolean) {
                initBilling()
            }
        })

    }

    fun showAppOpen() {
        // Runs on the main thread after 4000 ms, so the premium flag read here holds whatever
        // billing callbacks saved during that wait.
        Handler(Looper.getMainLooper()).postDelayed({
            if (checkConnection() && !TinyDB.getInstance(this@SplashActivity)
                    .isPremium(this@SplashActivity)
            ) {
                OpenAdManager.key = getString(R.string.openAd)
                OpenAdManager.fromOpenAd = "splash"
                // Requires OpenAdManager.appOpenManager to be set by now, since the !! throws
                // otherwise; navigation then waits for the ad-complete callback.
                OpenAdManager.appOpenManager!!.loadAppOpenAd(this@SplashActivity,
                    object : OpenAdManager.OnShowAdCompleteListener {
                        override fun onShowAdComplete() {
                            moveToNextScreen()
                        }
                    })
            } else moveToNextScreen()
        }, 4000)
    }

    fun moveToNextScreen() {
        // Marks first launch as done before navigating, so every later launch goes straight to
        // MainActivity.
        if (!TinyDB.getInstance(this@SplashActivity).getBoolean("isFirstTimeLaunch")) {
            TinyDB.getInstance(this@SplashActivity).putBoolean("isFirstTimeLaunch", true)
            MyConstant.from = "splash_screen"
            // Both flags go to onboarding, only paymentcard_flag goes to a paywall, neither goes
            // to MainActivity, and only onboarding_flag falls through to onboarding in the final
            // else.
            if (MyConstant.onboarding_flag && MyConstant.paymentcard_flag) {
                startActivityClearTask(this, OnBoardingMainScreen::class.java)
            } else if (!MyConstant.onboarding_flag && MyConstant.paymentcard_flag) {
                // Case-sensitive substring check: any payWallType text containing COMPLEX_PAYWALL
                // selects SubscriptionActivity, and all other values select
                // SecondSubscriptionActivity.
                if (RemoteConfig.payWallType
                        .contains(RemoteConfig.COMPLEX_PAYWALL, false)
                ) {
                    startActivityClearTask(this, SubscriptionActivity::class.java)
                } else {
                    startActivityClearTask(this, SecondSubscriptionActivity::class.java)
                }

            } else if (!MyConstant.onboarding_flag && !MyConstant.paymentcard_flag) {
                startActivityClearTask(this, MainActivity::class.java)
            } else startActivityClearTask(this, OnBoardingMainScreen::class.java)
        } else {
            startActivityClearTask(this, MainActivity::class.java)
        }
    }

    override fun onResume() {
        // Call ironsource onResume Method
        IronSource.onResume(this)
        super.onResume()
    }

    override fun onPause() {
        // Call ironsource onPause  Method
        IronSource.onPause(this)
        super.onPause()
    }

    private fun initBilling() {
        try {
            // The connector uses SubscriptionActivity's subscription ids and acknowledges
            // purchases automatically; an exception here is only logged.
            billingConnector = BillingConnector(this, LICENSE_KEY)
                .setSubscriptionIds(SubscriptionActivity.subscriptionIds)
                .autoAcknowledge()
                .enableLogging()
                .connect()

            billingConnector.setBillingEventListener(object : BillingEventListener {
                override fun onProductsFetched(
                    productDetails: MutableList<ProductInfo>,
                    productDetailsItem: MutableList<ProductDetails>
                ) {
                }

                // A non-empty list saves premium true and an empty one saves false, then
                // checkPurchase writes again from isPurchased. Example: if one product type
                // reports a purchase and a later type reports an empty list, the second call first
                // saves false, and checkPurchase then restores true because isPurchased stays set.
                override fun onPurchasedProductsFetched(
                    productType: ProductType,
                    purchases: MutableList<PurchaseInfo>
                ) {
                    if (purchases.isNotEmpty()) {
                        TinyDB.getInstance(this@SplashActivity).savePremium(this@SplashActivity,
                            true
                        )
                        isPurchased = true
                    } else TinyDB.getInstance(this@SplashActivity).savePremium(this@SplashActivity,
                        false
                    )

                    checkPurchase()
                }

                override fun onPurchaseConsumed(purchase: PurchaseInfo) {}

                // Same handling as fetched purchases, applied to purchases made while this screen
                // is open.
                override fun onProductsPurchased(purchases: MutableList<PurchaseInfo>) {
                    if (purchases.isNotEmpty()) {
                        TinyDB.getInstance(this@SplashActivity).savePremium(this@SplashActivity,
                            true
                        )
                        isPurchased = true
                    } else TinyDB.getInstance(this@SplashActivity).savePremium(this@SplashActivity,
                        false
                    )

                    checkPurchase()
                }

                // An acknowledged purchase always marks the user premium, regardless of
                // isPurchased.
                override fun onPurchaseAcknowledged(purchase: PurchaseInfo) {
                    TinyDB.getInstance(this@SplashActivity).savePremium(this@SplashActivity, true)
                }

                override fun onBillingError(
                    billingConnector: BillingConnector,
                    response: BillingResponse
                ) {
                    // Every error type is ignored, so the premium flag keeps its last stored
                    // value.
                    when (response.errorType) {
                        ErrorType.BILLING_UNAVAILABLE -> {}
                        else -> {}
                    }
                }
            })

        } catch (e: Exception) {
            Log.e("", e.localizedMessage ?: "")
        }
        // Runs whether or not the billing setup threw, so the splash always moves on after the
        // delay.
        showAppOpen()
    }

    /**
     * Writes the premium flag from the accumulated isPurchased rather than from a single
     * callback's list.
     */
    private fun checkPurchase() {
        if (isPurchased)
            TinyDB.getInstance(this).savePremium(this, true)
        else TinyDB.getInstance(this).savePremium(this, false)
    }

    private fun checkConnection(): Boolean {
        val connMgr = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo

        // Check if wifi or mobile network is available or not. If any of them is
        // available or connected then it will return true, otherwise false;
        return networkInfo != null && networkInfo.isConnected
    }
}
