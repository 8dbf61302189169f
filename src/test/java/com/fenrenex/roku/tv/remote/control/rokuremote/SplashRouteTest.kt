/*
 * Launches SplashActivity and checks which screen it opens next. The route depends on published
 * remote-config values, first-launch state and owned subscriptions. Each launch idles ten seconds
 * so the fetch, billing and delays finish before the next screen is read.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote

import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.MyConstant
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.OpenAdManager
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.RemoteConfig
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.TinyDB
import com.fenrenex.roku.tv.remote.control.rokuremote.activity.MainActivity
import com.fenrenex.roku.tv.remote.control.rokuremote.activity.SecondSubscriptionActivity
import com.fenrenex.roku.tv.remote.control.rokuremote.activity.SplashActivity
import com.fenrenex.roku.tv.remote.control.rokuremote.activity.SubscriptionActivity
import com.fenrenex.roku.tv.remote.control.rokuremote.activity.onBoardingScreens.OnBoardingMainScreen
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import games.moisoni.google_iab.BillingConnector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashRouteTest : AppTest() {

    private fun launch(): String? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        return nextScreen(splash)
    }

    /**
     * Publishes the three GPS079 keys: both flags as "true" or "false" text, and a paywall JSON
     * with one entry of the given type and the plans m and s.
     */
    private fun publish(onboarding: Boolean, paywall: Boolean, type: String) = FirebaseRemoteConfig.publish(
        mapOf(
            "GPS079_onboarding_flag" to "$onboarding",
            "GPS079_paymentcard_flag" to "$paywall",
            "GPS079_paywall_priceplan" to
                """{"paywall_configuration":[{"paywall_type":"$type","main_price_plan":"m","secondary_price_plan":"s"}]}"""
        )
    )

    @Test
    fun firstLaunchOpensWhatTheShippedDefaultsChooseAndLaterLaunchesOpenMain() {
        // With nothing published, the shipped defaults route the first launch to onboarding and
        // mark the open ad as coming from splash.
        assertEquals(OnBoardingMainScreen::class.java.name, launch())
        assertEquals("splash", OpenAdManager.fromOpenAd)
        assertFalse(premium())
        // The second launch is no longer the first, so it goes straight to MainActivity.
        assertEquals(MainActivity::class.java.name, launch())
    }

    @Test
    fun firstLaunchFollowsTheFlagsAndThePaywallType() {
        // Onboarding wins whenever its flag is on. Paywall type matching is case-sensitive, so
        // "Complex" gets SecondSubscriptionActivity. With both flags off, MainActivity opens.
        val cases = listOf(
            Triple(true, false, "complex") to OnBoardingMainScreen::class.java,
            Triple(false, true, "complex") to SubscriptionActivity::class.java,
            Triple(false, true, "Complex") to SecondSubscriptionActivity::class.java,
            Triple(false, false, "complex") to MainActivity::class.java
        )
        for ((flags, screen) in cases) {
            // Written false before every case so each one routes like a first launch.
            TinyDB.getInstance(app).putBoolean("isFirstTimeLaunch", false)
            publish(flags.first, flags.second, flags.third)
            // The Triple serves as the failure message, naming the case that failed.
            assertEquals("$flags", screen.name, launch())
        }
    }

    @Test
    fun anOwnedPlanMakesTheUserPremiumAndSkipsTheAd() {
        BillingConnector.setOwnedProducts(listOf("premium_yearly"))
        assertEquals(OnBoardingMainScreen::class.java.name, launch())
        assertTrue(premium())
        // An owned plan grants premium and leaves fromOpenAd at its reset value, so no open ad
        // came from splash.
        assertEquals("foreground", OpenAdManager.fromOpenAd)
    }

    @Test
    fun remoteConfigWithAnEmptyPaywallListKeepsThePlanItHad() {
        FirebaseRemoteConfig.publish(
            mapOf("GPS079_paywall_priceplan" to """{"paywall_configuration":[]}""", "GPS079_INT_TAPCONFIG" to "3")
        )
        var fetched = false
        RemoteConfig.getRemoteconfig(object : RemoteConfig.configsFetched {
            override fun onSuccess(success: Boolean) {
                fetched = success
            }
        })
        idle()
        assertTrue(fetched)
        // An empty paywall_configuration list leaves payWallType at the "simple" it was reset to,
        // while INT_TAPCONFIG still takes the published 3.
        assertEquals("simple", RemoteConfig.payWallType)
        assertEquals(3, MyConstant.INT_TAPCONFIG)
        // onboarding_flag is true although it was not published, so the value comes from the
        // defaults.
        assertTrue(MyConstant.onboarding_flag)
    }
}
