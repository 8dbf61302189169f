/*
 * Walks OnBoardingMainScreen with the paywall flag on and the type "complex". Continue pages
 * through, then opens either the paywall or, for a premium user, MainActivity.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote

import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.MyConstant
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.RemoteConfig
import com.fenrenex.roku.tv.remote.control.rokuremote.activity.MainActivity
import com.fenrenex.roku.tv.remote.control.rokuremote.activity.SubscriptionActivity
import com.fenrenex.roku.tv.remote.control.rokuremote.activity.onBoardingScreens.OnBoardingMainScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnBoardingTest : AppTest() {

    @Test
    fun continueWalksThePagesThenOpensThePaywallOrMain() {
        MyConstant.paymentcard_flag = true
        RemoteConfig.payWallType = "complex"
        val screen = Robolectric.buildActivity(OnBoardingMainScreen::class.java).setup().get()
        val binding = screen.binding
        binding.btnContinue.performClick()
        binding.btnContinue.performClick()
        // Two clicks move the pager from page 0 to page 2, and the indicators follow.
        assertEquals(2, binding.mainOnBoardingPager.currentItem)
        assertEquals(R.drawable.unselected_tab, shadowOf(binding.tab1.drawable).createdFromResId)
        assertEquals(R.drawable.selected_tab, shadowOf(binding.tab3.drawable).createdFromResId)

        binding.btnContinue.performClick()
        // Continue on the last page opens SubscriptionActivity, the "complex" paywall.
        assertEquals(SubscriptionActivity::class.java.name, nextScreen(screen))
        savePremium()
        // The same click after premium is saved skips the paywall. nextScreen already took the
        // first start, so it sees this one.
        binding.btnContinue.performClick()
        assertEquals(MainActivity::class.java.name, nextScreen(screen))
    }
}
