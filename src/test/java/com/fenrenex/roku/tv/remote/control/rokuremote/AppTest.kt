/*
 * Base for the Robolectric tests. Before each test it resets remote config, billing state and the
 * app's static flags to fixed values. It also offers helpers to run the main looper, read the next
 * started screen, and check or set premium.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.MyConstant
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.OpenAdManager
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.RatingUtils
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.RemoteConfig
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.TinyDB
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import games.moisoni.google_iab.BillingConnector
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Each test gets a new application; this puts back the state that lives for the whole process. */
abstract class AppTest {
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun resetProcessState() {
        FirebaseRemoteConfig.publish(emptyMap())
        BillingConnector.setOwnedProducts(emptyList())
        BillingConnector.setPurchasesApproved(false)
        MyConstant.onboarding_flag = false
        MyConstant.paymentcard_flag = false
        RemoteConfig.payWallType = "simple"
        RemoteConfig.payWallMainDeal = ""
        RemoteConfig.payWallSecondaryDeal = ""
        OpenAdManager.fromOpenAd = "foreground"
        RatingUtils.ratingShowed = false
        RatingUtils.adShown = 0
    }

    /**
     * Runs everything posted to the main looper within ten seconds of simulated time, so delayed
     * splash and billing callbacks finish.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

    /**
     * Returns null when nothing was started. Each started intent is taken from the queue once, so
     * two calls see two different starts.
     */
    fun nextScreen(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

    fun premium() = TinyDB.getInstance(app).isPremium(app)

    fun savePremium() = TinyDB.getInstance(app).savePremium(app, true)
}
