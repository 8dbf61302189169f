/*
 * Checks that Message shows the text from its MESSAGE_TEXT extra in the ageNote view.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote

import android.content.Intent
import android.widget.TextView
import com.fenrenex.roku.tv.remote.control.rokuremote.activity.Message
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageTest : AppTest() {

    @Test
    fun showsTheNoteItWasOpenedWith() {
        val intent = Intent(app, Message::class.java).putExtra("MESSAGE_TEXT", "Ask a parent to approve the app.")
        // The intent goes into buildActivity so the screen reads the extra as it would from a real
        // start.
        val screen = Robolectric.buildActivity(Message::class.java, intent).setup().get()
        assertEquals("Ask a parent to approve the app.", screen.findViewById<TextView>(R.id.ageNote).text.toString())
    }
}
