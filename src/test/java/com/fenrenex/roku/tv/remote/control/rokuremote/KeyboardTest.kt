/*
 * Checks that KeyboardActivity turns edits into keypresses sent to the address saved under
 * deviceIp, and that it sends nothing when no address is saved.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.AppPreferences
import com.fenrenex.roku.tv.remote.control.rokuremote.activity.KeyboardActivity
import device.RokuTvStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class KeyboardTest : AppTest() {

    private fun open() = Robolectric.buildActivity(KeyboardActivity::class.java).setup().get()

    @Test
    fun typingDeletingAndEnterReachTheTvAtTheSavedAddress() {
        RokuTvStandIn().use { tv ->
            AppPreferences.getInstance(app).saveData("deviceIp", "127.0.0.1")
            val text = open().findViewById<EditText>(R.id.et_text)
            // Each appended character becomes a Lit_ key, deleting "i" from "hi" sends Backspace,
            // and Enter sends Select, in this order.
            text.append("hi")
            text.text.delete(1, 2)
            text.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
            // Polls with a timeout because RokuControl sends from its own thread. List(4) keeps
            // arrival order, which the single-thread queue guarantees.
            assertEquals(
                listOf("POST /keypress/Lit_h", "POST /keypress/Lit_i", "POST /keypress/Backspace", "POST /keypress/Select"),
                List(4) { tv.requests.poll(5, TimeUnit.SECONDS) }
            )
        }
    }

    @Test
    fun withNoSavedAddressNothingIsSentAndCloseLeaves() {
        RokuTvStandIn().use { tv ->
            val keyboard = open()
            keyboard.findViewById<EditText>(R.id.et_text).append("h")
            // A full second with no request is taken to mean nothing was sent.
            assertNull(tv.requests.poll(1, TimeUnit.SECONDS))
            keyboard.findViewById<View>(R.id.btn_close).performClick()
            assertTrue(keyboard.isFinishing)
        }
    }
}
