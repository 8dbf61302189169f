/*
 * Paywall screen. On create it connects billing for the two remote-config plans; its buttons then
 * either start a subscription or leave for MainActivity. A completed purchase saves the premium
 * flag through TinyDB before the jump. Every exit clears the task, so Back cannot return to the
 * paywall. Subclasses change only layoutId.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.ProductDetails
import com.fenrenex.roku.tv.remote.control.rokuremote.R
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.RemoteConfig
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.TinyDB
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.startActivityClearTask
import games.moisoni.google_iab.BillingConnector
import games.moisoni.google_iab.BillingEventListener
import games.moisoni.google_iab.enums.ProductType
import games.moisoni.google_iab.models.BillingResponse
import games.moisoni.google_iab.models.ProductInfo
import games.moisoni.google_iab.models.PurchaseInfo

/**
 * The "complex" paywall, which offers the main and the secondary plan. SecondSubscriptionActivity
 * is the same screen with the main plan alone.
 */
open class SubscriptionActivity : AppCompatActivity() {

    companion object {
        /** The remote config's plan ids, read when billing connects, after the fetch has finished. */
        val subscriptionIds: List<String>
            get() = listOf(RemoteConfig.payWallMainDeal, RemoteConfig.payWallSecondaryDeal)
    }

    /**
     * Read in onCreate, after construction, so a subclass's override is already set by then.
     */
    protected open val layoutId = R.layout.activity_subscription
    lateinit var billingConnector: BillingConnector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        // autoAcknowledge lets the library acknowledge each purchase; Play refunds purchases that
        // are not acknowledged within three days.
        billingConnector = BillingConnector(this, BillingActivity.LICENSE_KEY)
            .setSubscriptionIds(subscriptionIds)
            .autoAcknowledge()
            .enableLogging()
            .connect()
        billingConnector.setBillingEventListener(object : BillingEventListener {
            override fun onProductsFetched(productDetails: List<ProductInfo>, productDetailsItem: List<ProductDetails>) {}

            override fun onPurchasedProductsFetched(productType: ProductType, purchases: List<PurchaseInfo>) {}

            // Only a non-empty purchase list counts. Premium is saved before MainActivity starts,
            // so the next screen already reads it.
            override fun onProductsPurchased(purchases: List<PurchaseInfo>) {
                if (purchases.isNotEmpty()) {
                    TinyDB.getInstance(this@SubscriptionActivity).savePremium(this@SubscriptionActivity, true)
                    startActivityClearTask(MainActivity::class.java)
                }
            }

            override fun onPurchaseAcknowledged(purchase: PurchaseInfo) {}

            override fun onPurchaseConsumed(purchase: PurchaseInfo) {}

            // Errors are only logged; the user stays on the paywall and may try again.
            override fun onBillingError(billingConnector: BillingConnector, response: BillingResponse) {
                Log.e("SubscriptionActivity", "${response.errorType}: ${response.debugMessage}")
            }
        })

        findViewById<View>(R.id.subscribe).setOnClickListener {
            // A layout without textView2 gets null here, so the main plan is bought. The secondary
            // plan is bought only when that radio button exists and is checked.
            val secondary = findViewById<RadioButton?>(R.id.textView2)?.isChecked == true
            billingConnector.subscribe(
                this,
                if (secondary) RemoteConfig.payWallSecondaryDeal else RemoteConfig.payWallMainDeal
            )
        }
        // Both buttons leave without buying anything and without touching the premium flag.
        findViewById<View>(R.id.btnFree).setOnClickListener { startActivityClearTask(MainActivity::class.java) }
        findViewById<View>(R.id.close).setOnClickListener { startActivityClearTask(MainActivity::class.java) }
    }
}
