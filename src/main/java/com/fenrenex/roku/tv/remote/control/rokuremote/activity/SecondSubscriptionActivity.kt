/*
 * Keeps the billing, buttons and plan choice of SubscriptionActivity; only the inflated layout
 * differs.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote.activity

import com.fenrenex.roku.tv.remote.control.rokuremote.R

/** The paywall for any type but "complex": the main plan alone. */
class SecondSubscriptionActivity : SubscriptionActivity() {
    override val layoutId = R.layout.activity_second_subscription
}
