/*
 * Starts a screen in a fresh task and drops every screen behind it, so Back cannot return to them.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote.Utils

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Opens the screen as a new task and clears the old one. */
fun startActivityClearTask(context: Context, activityClass: Class<*>) {
    // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with NEW_TASK, which also lets a
    // non-activity context start the screen.
    context.startActivity(
        Intent(context, activityClass)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )
}

fun Activity.startActivityClearTask(activityClass: Class<*>) = startActivityClearTask(this, activityClass)
