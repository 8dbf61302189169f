/*
 * Inflates activity_keyboard and looks up its close button and text field once; the caller passes
 * root to setContentView.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.fenrenex.roku.tv.remote.control.rokuremote.R

/** View binding for activity_keyboard, written by hand: no Gradle plugin generates it here. */
class ActivityKeyboardBinding private constructor(val root: View) {
    val btnClose: ImageView = root.findViewById(R.id.btn_close)
    val etText: EditText = root.findViewById(R.id.et_text)

    companion object {
        // With no parent, the root's XML layout attributes are not applied at inflation;
        // setContentView still fills the window.
        fun inflate(inflater: LayoutInflater) =
            ActivityKeyboardBinding(inflater.inflate(R.layout.activity_keyboard, null, false))
    }
}
