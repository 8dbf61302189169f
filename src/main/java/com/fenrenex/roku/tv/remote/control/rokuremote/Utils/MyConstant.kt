/*
 * Process-wide mutable flags and counters; the app-open ad flow sets and clears
 * IS_APP_OPEN_SHOWING.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote.Utils

object MyConstant {
    var onboarding_flag = false
    var paymentcard_flag = false
    var INT_TAPCONFIG = 10
    var tapCount = 0
    var from = ""
    var connectionsCount = 0
    var IS_APP_OPEN_SHOWING = false
    var showingAppOpenBG = false

}
