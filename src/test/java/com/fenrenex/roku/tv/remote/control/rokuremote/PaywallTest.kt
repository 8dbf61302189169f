/*
 * Checks the paywall's three exits against billing approval. An unapproved subscribe stays on the
 * paywall, an approved one saves premium and opens MainActivity, and the free button opens
 * MainActivity without premium.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote

import android.view.View
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.RemoteConfig
import com.fenrenex.roku.tv.remote.control.rokuremote.activity.MainActivity
import com.fenrenex.roku.tv.remote.control.rokuremote.activity.SecondSubscriptionActivity
import com.fenrenex.roku.tv.remote.control.rokuremote.activity.SubscriptionActivity
import games.moisoni.google_iab.BillingConnector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaywallTest : AppTest() {

    private fun open(screen: Class<out SubscriptionActivity>): SubscriptionActivity {
        // Set before the screen is built, since subscriptionIds is read when billing connects in
        // onCreate.
        RemoteConfig.payWallMainDeal = "premium_weekly"
        return Robolectric.buildActivity(screen).setup().get().also { idle() }
    }

    private fun click(paywall: SubscriptionActivity, id: Int) {
        paywall.findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun unpaidContinueLeavesTheUserOnThePaywall() {
        val paywall = open(SubscriptionActivity::class.java)
        click(paywall, R.id.subscribe)
        assertFalse(premium())
        // Null means no screen was started.
        assertNull(nextScreen(paywall))
    }

    @Test
    fun approvedContinueSavesPremiumAndOpensMain() {
        BillingConnector.setPurchasesApproved(true)
        // SecondSubscriptionActivity offers only the main plan, so the subscribe click buys
        // premium_weekly.
        val paywall = open(SecondSubscriptionActivity::class.java)
        click(paywall, R.id.subscribe)
        assertTrue(premium())
        assertEquals(MainActivity::class.java.name, nextScreen(paywall))
    }

    @Test
    fun freeVersionOpensMain() {
        val paywall = open(SubscriptionActivity::class.java)
        click(paywall, R.id.btnFree)
        // Free leaves the paywall but must not grant premium.
        assertFalse(premium())
        assertEquals(MainActivity::class.java.name, nextScreen(paywall))
    }
}
