/*
 * Counts interstitial impressions, sends milestone events to Firebase Analytics and Adjust, and
 * shows a rating popup that opens the app's store page. updateAdShownCount and showInAppReview are
 * the two triggers, and both lead into showRatingDialog. The in-memory ratingShowed flag limits
 * that dialog to one display per process. The RATING_SHOWED preference stored through
 * AppPreferences blocks showInAppReview across launches. The counters live on this singleton and
 * start over when the process restarts.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote.Utils

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.fenrenex.roku.tv.remote.control.rokuremote.R

object RatingUtils {
    /**
     * Impressions counted since the process started; it is never persisted or reset.
     */
    var adShown = 0
    var ratingShowed = false
    var firebaseAnalytics: FirebaseAnalytics = Firebase.analytics

    /**
     * Increments first and then matches the new value, so the third call logs the 3 milestone;
     * only the exact values 3, 5 and 10 act, and calls past 10 do nothing.
     */
    fun updateAdShownCount(context: Context) {
        val openCount = AppPreferences.getInstance(context).getInt("APP_OPEN_COUNT", 0)
        adShown++
        when (adShown) {
            3 -> {
                logFirebaseEvent("int_impression_3", "3")
                logAdjustEvent("n7z1np")
                // The popup is offered only when the stored APP_OPEN_COUNT equals 1; an unset
                // value reads as 0 and does not qualify.
                if (openCount == 1) {
                    showRatingDialog(context)
                }
            }

            5 -> {
                logFirebaseEvent("int_impression_5", "5")
                logAdjustEvent("le2wem")
            }

            10 -> {
                logFirebaseEvent("int_impression_10", "10")
                logAdjustEvent("7n0fsw")
            }
        }
    }

    fun logAdjustEvent(eventToken: String) {
        Adjust.trackEvent(AdjustEvent(eventToken))
    }

    fun logAdjustRevenueTracking(
        eventToken: String,
        orderId: String,
        price: Double,
        currency: String
    ) {
        val adjustEvent = AdjustEvent(eventToken)
        adjustEvent.setRevenue(price, currency)
        adjustEvent.setOrderId(orderId)
        Adjust.trackEvent(adjustEvent)
    }

    /**
     * Uses the event name as the single bundle key, e.g. ("int_impression_3", "3") logs a
     * parameter int_impression_3 = "3".
     */
    fun logFirebaseEvent(eventName: String, eventValue: String) {
        val bundle = Bundle()
        bundle.putString(eventName, eventValue)
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    fun showInAppReview(count: Int, context: Context) {
        val ratingShow = AppPreferences.getInstance(context).getBoolean("RATING_SHOWED")
        // Passes on count 1 and on every multiple of 3 (3, 6, 9…); count 0 also passes because 0 %
        // 3 == 0.
        if (count == 1 || count % 3 == 0) {
            if (!ratingShow) {
                showRatingDialog(context)
            }
        }
    }

    fun showRatingDialog(context: Context) {
        if (!ratingShowed) {
            val dialog = Dialog(context)
            dialog.setContentView(R.layout.rating_popup_layout)
            dialog.window!!.setLayout(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The dialog is not cancelable, so back presses and outside taps leave it open; only
            // the two buttons dismiss it.
            dialog.setCancelable(false)
            val btnRate = dialog.findViewById<Button>(R.id.btn_rate)
            val btnClose = dialog.findViewById<ImageView>(R.id.btn_close)
            btnRate.setOnClickListener {
                dialog.dismiss()
                try {
                    val storePageUri = Uri.parse("market://details?id=" + context.packageName)
                    val marketIntent = Intent(Intent.ACTION_VIEW, storePageUri)
                    context.startActivity(marketIntent)
                    // Only the store-app path writes RATING_SHOWED; the web fallback below does
                    // not.
                    AppPreferences.getInstance(context).saveData("RATING_SHOWED", true)
                } catch (e: ActivityNotFoundException) {
                    // No store app installed: fall back to the web store page
                    val storePageUri =
                        Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
                    val marketIntent = Intent(Intent.ACTION_VIEW, storePageUri)
                    context.startActivity(marketIntent)
                }
            }

            btnClose.setOnClickListener { dialog.dismiss() }
            dialog.show()
            // Set after show() whatever the user picks, so later calls in this process return
            // without a dialog.
            ratingShowed = true
        }
    }

    fun logFirebaseEvent(eventName: String, eventValue: Bundle) {
        firebaseAnalytics.logEvent(eventName, eventValue)
    }
}
