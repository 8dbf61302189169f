/*
 * Prints the chain of screens from launch. Each pass builds the screen that the last intent names,
 * using that very intent, idles the looper for ten seconds, and takes the next started intent. The
 * chain ends at the first screen that starts nothing, and nothing is asserted.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.fenrenex.roku.tv.remote.control.rokuremote.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start example, kept out of the test run: mvn -q test -Dtest=LaunchRoute
 * Robolectric plays the host: it launches SplashActivity as the launcher would, lets its delays and
 * callbacks run, starts each screen that the app asks for with the intent that it gave, and prints
 * the screens it passed through.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchRoute {
    @Test
    fun launch() {
        var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        val route = mutableListOf<String>()
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            route += screen.simpleName
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            // Null when this screen started nothing, which ends the loop.
            intent = shadowOf(activity).nextStartedActivity
        }
        println("Route: " + route.joinToString(" -> "))
    }
}
