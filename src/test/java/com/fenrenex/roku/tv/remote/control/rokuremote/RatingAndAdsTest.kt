/*
 * Checks RatingUtils' rating prompt and AdsManager's interstitial and banner, using MainActivity
 * as the host.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote

import android.view.View
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.AdsManager
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.AppPreferences
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.RatingUtils
import com.fenrenex.roku.tv.remote.control.rokuremote.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RatingAndAdsTest : AppTest() {

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun ratingPromptShowsOnceAndRateOpensTheStoreForGood() {
        val activity = main()
        RatingUtils.showRatingDialog(activity)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        RatingUtils.showRatingDialog(activity)
        // A second call while the prompt is showing creates no new dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog())

        dialog.findViewById<View>(R.id.btn_rate).performClick()
        assertEquals("market://details?id=${app.packageName}", shadowOf(activity).nextStartedActivity.dataString)
        // Rate opens the store page for this package and stores RATING_SHOWED.
        assertTrue(AppPreferences.getInstance(app).getBoolean("RATING_SHOWED"))
        // With the in-memory flag cleared, still no new dialog appears, so the stored
        // RATING_SHOWED alone keeps the prompt away.
        RatingUtils.ratingShowed = false
        RatingUtils.showInAppReview(3, activity)
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun theThirdAdOfTheFirstOpenShowsThePrompt() {
        // An open count of 1 is the first open. The test expects the prompt on the third ad
        // counted, not before.
        AppPreferences.getInstance(app).saveData("APP_OPEN_COUNT", 1)
        val activity = main()
        repeat(2) { RatingUtils.updateAdShownCount(activity) }
        assertNull(ShadowDialog.getLatestDialog())
        RatingUtils.updateAdShownCount(activity)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun interstitialSucceedsForPremiumAndFailsWhenNothingFills() {
        val activity = main()
        var result = ""
        AdsManager.showInter(activity, { result = "success" }, { result = "failed" })
        idle()
        // Without premium and with no fill, showInter ends in the failure callback once the looper
        // has run.
        assertEquals("failed", result)
        savePremium()
        AdsManager.showInter(activity, { result = "success" }, { result = "failed" })
        // For a premium user the success callback runs at once, with no idle needed.
        assertEquals("success", result)
    }

    @Test
    fun mainScreenHidesTheBannerForPremium() {
        savePremium()
        // Premium hides the banner container entirely.
        assertEquals(View.GONE, main().findViewById<View>(R.id.banner_container).visibility)
    }
}
