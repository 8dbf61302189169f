/*
 * Checks BillingActivity's pay button and InAppManager against the billing state set in each test:
 * unapproved, approved, or a lifetime product already owned.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote

import android.view.View
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.InAppManager
import com.fenrenex.roku.tv.remote.control.rokuremote.activity.BillingActivity
import com.fenrenex.roku.tv.remote.control.rokuremote.activity.MainActivity
import games.moisoni.google_iab.BillingConnector
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BillingTest : AppTest() {

    /**
     * Idles after setup so the billing connection and its owned-purchase check have run before the
     * test looks at the result.
     */
    private fun open() = Robolectric.buildActivity(BillingActivity::class.java).setup().get().also { idle() }

    private fun pay(screen: BillingActivity) {
        screen.findViewById<View>(R.id.btn_pay).performClick()
        idle()
    }

    @Test
    fun unpaidPayLeavesTheUserNotPremium() {
        val screen = open()
        pay(screen)
        assertFalse(premium())
        // A purchase that isn't approved must neither grant premium nor close the screen.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun approvedPaySavesPremium() {
        BillingConnector.setPurchasesApproved(true)
        pay(open())
        assertTrue(premium())
    }

    @Test
    fun anOwnedLifetimePurchaseAtConnectSavesPremiumAndCloses() {
        // Owning BillingActivity's non-consumable ids when billing connects is enough to grant
        // premium and finish the screen, with no click.
        BillingConnector.setOwnedProducts(BillingActivity.nonConsumableIds)
        val screen = open()
        assertTrue(premium())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun inAppManagerRecordsAPremiumPurchase() {
        BillingConnector.setPurchasesApproved(true)
        // MainActivity only hosts the purchase; the test expects both the listener call and the
        // stored flag.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var purchased = false
        InAppManager(activity).apply {
            setListener(onPurchased = { purchased = true })
            purchase(activity)
        }
        idle()
        assertTrue(purchased)
        assertTrue(premium())
    }
}
