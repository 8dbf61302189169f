/*
 * Loads an app-open ad, shows it over the caller's activity, then tells a listener that the flow
 * has ended. A single instance lives in the companion once initialize is called. loadAppOpenAd
 * records the activity and hands off to the private loader, which skips ads for premium users. The
 * ad unit id comes from the companion key, which all instances share and which setAppKey can
 * replace. MyConstant.IS_APP_OPEN_SHOWING is set when an ad loads, and each failure or dismissal
 * clears it and calls the listener.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote.Utils

import android.app.Activity
import android.app.Application
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.fenrenex.roku.tv.remote.control.rokuremote.MainApplication
import com.fenrenex.roku.tv.remote.control.rokuremote.R

class OpenAdManager private constructor(application: Application, appOpenkey: String) {

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    var adUnitId: String = appOpenkey

    fun setAppKey(appOpenkey: String) {
        key = appOpenkey
    }

    var currentActivity: Activity? = null
    var isEnabledNoAdsBoolean: Boolean = false

    fun isEnabledNoAds(): Boolean {
        return isEnabledNoAdsBoolean
    }

    fun setEnabledNoAds(enabledNoAds: Boolean) {
        isEnabledNoAdsBoolean = enabledNoAds
    }

    companion object {
        var key: String
        var appOpenManager: OpenAdManager? = null
        var fromOpenAd = "foreground"

        /**
         * Runs when the companion is first used, so MainApplication.application must already be
         * set by then.
         */
        init {
            key = MainApplication.application.getString(R.string.openAd)
        }

        fun initialize(myApplication: Application, adUnitId: String) {
            appOpenManager = OpenAdManager(myApplication, adUnitId)
        }
    }

    private fun loadAndShowAppOpen(
        activity: Activity,
        showAdCompleteListener: OnShowAdCompleteListener = object : OnShowAdCompleteListener {
            override fun onShowAdComplete() {
            }
        }
    ) {
        // Premium users skip loading entirely, but the listener still fires so callers continue
        // their flow.
        if (TinyDB.getInstance(activity).isPremium(activity)) {
            return showAdCompleteListener.onShowAdComplete()
        }
        logDebug("isShowingAd: else")
        val callback: AppOpenAd.AppOpenAdLoadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                // Handle the loaded ad here.
                MyConstant.IS_APP_OPEN_SHOWING = true
                // The callback is attached before show so that both dismissal and show failure
                // clear the flag and release the caller.
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        MyConstant.IS_APP_OPEN_SHOWING = false
                        showAdCompleteListener.onShowAdComplete()
                        logDebug("On AppOpen Dismiss")
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        MyConstant.IS_APP_OPEN_SHOWING = false
                        showAdCompleteListener.onShowAdComplete()
                        logError("Ad Failed To Show Full-Screen Content: " + adError.message)
                    }

                    override fun onAdShowedFullScreenContent() {}
                }
                // Shows over whatever activity is current when the load finishes, which may differ
                // from the one that started it.
                currentActivity?.let { ad.show(it) }
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                MyConstant.IS_APP_OPEN_SHOWING = false
                showAdCompleteListener.onShowAdComplete()
                logError("Ad Failed To Load, Reason: " + error.responseInfo)
            }
        }

        val request = AdRequest.Builder().build()
        // currentActivity is non-null here because loadAppOpenAd, the only caller, sets it first.
        AppOpenAd.load(currentActivity!!, key, request, callback)
    }

    fun loadAppOpenAd(
        activity: Activity,
        showAdCompleteListener: OnShowAdCompleteListener = object : OnShowAdCompleteListener {
            override fun onShowAdComplete() {
            }
        }
    ) {
        // Stored before loading so that both the load request and the later show use this
        // activity.
        currentActivity = activity
        loadAndShowAppOpen(
            activity,
            showAdCompleteListener
        )
    }


}
