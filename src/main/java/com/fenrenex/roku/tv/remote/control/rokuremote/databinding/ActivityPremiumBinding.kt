/*
 * Inflates activity_premium and holds its pay card, close icon and pay button, each looked up and
 * cast once when the binding is built.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.fenrenex.roku.tv.remote.control.rokuremote.R

/** View binding for activity_premium, written by hand: no Gradle plugin generates it here. */
class ActivityPremiumBinding private constructor(val root: View) {
    /**
     * Typed as a plain View, so any view type in the layout fits.
     */
    val cardPay: View = root.findViewById(R.id.card_pay)
    val btnClose: ImageView = root.findViewById(R.id.btn_close)
    val btnPay: Button = root.findViewById(R.id.btn_pay)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityPremiumBinding(inflater.inflate(R.layout.activity_premium, null, false))
    }
}
