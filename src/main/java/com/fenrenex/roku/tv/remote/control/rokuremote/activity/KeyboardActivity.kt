/*
 * Turns typing in a text field into remote-control commands for the address stored under deviceIp.
 * Inserted text goes through keyPress, a shorter text sends Backspace, and Enter sends Select.
 * Both paths read the address on every call and send nothing when it is null or empty.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ironsource.mediationsdk.IronSource
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.AppPreferences
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.RokuControl
import com.fenrenex.roku.tv.remote.control.rokuremote.databinding.ActivityKeyboardBinding

class KeyboardActivity : AppCompatActivity() {

    private lateinit var binding: ActivityKeyboardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKeyboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnClose.setOnClickListener {
            onBackPressed()
        }
        binding.etText.addTextChangedListener(object : TextWatcher {
            private var previousLength = 0
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                previousLength = s.length
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The inserted text is start..start+count: typing "a" after "hi" gives start 2 and
                // count 1, so "a" is sent; a pure deletion passes an empty string.
                val buttonCode = s.subSequence(start, start + count).toString()
                keyPress(buttonCode)
            }

            override fun afterTextChanged(s: Editable) {
                // One Backspace per shrinking edit, so deleting a 3-character selection still
                // sends only one.
                if (previousLength > s.length) {
                    buttonPress("Backspace")
                }
            }
        })
        // Only the ACTION_DOWN of Enter is consumed, so Select is sent once per press; other
        // events return false and go to default handling.
        binding.etText.setOnKeyListener { view: View?, keyCode: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    buttonPress("Select")
                    return@setOnKeyListener true
                }
            }
            false
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    fun buttonPress(buttonCode: String?) {
        val deviceIp = AppPreferences.getInstance(this).getString("deviceIp")
        if (deviceIp != null && deviceIp.length > 0) {
            RokuControl.getInstance().sendCommandPressHTTP(deviceIp, buttonCode)
        }
    }

    /**
     * Same guard as buttonPress, but sends the text through sendCommandLitHTTP.
     */
    fun keyPress(buttonCode: String?) {
        val deviceIp = AppPreferences.getInstance(this).getString("deviceIp")
        if (deviceIp != null && deviceIp.length > 0) {
            RokuControl.getInstance().sendCommandLitHTTP(deviceIp, buttonCode)
        }
    }

    override fun onPause() {
        super.onPause()
        // Passes the pause to IronSource; onResume below passes the resume.
        IronSource.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        IronSource.onResume(this)
    }
}
