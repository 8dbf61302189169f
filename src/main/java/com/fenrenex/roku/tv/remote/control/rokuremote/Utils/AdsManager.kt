/*
 * Shows ironSource ads only to users for whom TinyDB's isPremium check returns false. For those
 * users, showBanner builds a banner, adds it to a container the caller supplies and starts loading
 * it, and clears the container if loading fails. For premium users it hides the container instead.
 * showInter installs an interstitial listener, then requests a load; the listener shows the ad
 * once it is ready. For non-premium users, failure and close are reported through onFailed, while
 * premium users skip the ad and get onSuccess at once.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote.Utils

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener

object AdsManager {

        fun showBanner(context: Activity, bannerContainer: FrameLayout) {
            if (!TinyDB.getInstance(context).isPremium(context)){
                bannerContainer.visibility = View.VISIBLE
            val banner = IronSource.createBanner(context, ISBannerSize.BANNER)
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            // Index 0 makes the banner the container's first child, so any views already in the
            // container are drawn over it.
            bannerContainer.addView(banner, 0, params)
            banner.levelPlayBannerListener = object : LevelPlayBannerListener {
                override fun onAdLoaded(adInfo: AdInfo?) {

                }

                override fun onAdLoadFailed(error: IronSourceError?) {
                    // The view change is posted with runOnUiThread so it runs on the main thread
                    // whichever thread delivers the callback. It removes every child of the
                    // container, not only the banner, and the container stays VISIBLE.
                    context.runOnUiThread {
                        bannerContainer.removeAllViews()
                    }
                }

                override fun onAdClicked(adInfo: AdInfo?) {

                }

                override fun onAdScreenPresented(adInfo: AdInfo?) {

                }

                override fun onAdScreenDismissed(adInfo: AdInfo?) {

                }

                override fun onAdLeftApplication(adInfo: AdInfo?) {

                }

            }
            IronSource.loadBanner(banner)}else{
                bannerContainer.visibility = View.GONE
            }
        }


    fun showInter(context: FragmentActivity, onSuccess: () -> Unit, onFailed: () -> Unit) {
        if (!TinyDB.getInstance(context).isPremium(context)) {
            // The listener is set on IronSource as a whole, not per call, so each showInter call
            // replaces the listener and callbacks from the previous call.
            IronSource.setLevelPlayInterstitialListener(object : LevelPlayInterstitialListener {
                override fun onAdReady(adInfo: AdInfo?) {
                    // Showing as soon as the load completes means one showInter call covers both
                    // loading and displaying.
                    IronSource.showInterstitial()
                }

                override fun onAdLoadFailed(error: IronSourceError?) {
                    onFailed()
                }

                override fun onAdOpened(adInfo: AdInfo?) {

                }

                override fun onAdShowSucceeded(adInfo: AdInfo?) {

                }

                override fun onAdShowFailed(error: IronSourceError?, adInfo: AdInfo?) {
                    onFailed()
                }

                override fun onAdClicked(adInfo: AdInfo?) {

                }

                override fun onAdClosed(adInfo: AdInfo?) {
                    // After a successful show, closing the ad is also reported through onFailed.
                    // For non-premium users onFailed is therefore the only continuation, since
                    // onAdShowSucceeded does nothing.
                    onFailed()
                }
            })
            IronSource.loadInterstitial()
        }else{
            onSuccess()
        }
    }

    // Overload for plain activities; shows nothing.
    fun showInter(context: Activity, onSuccess: () -> Unit, onFailed: () -> Unit) {
    }
}
