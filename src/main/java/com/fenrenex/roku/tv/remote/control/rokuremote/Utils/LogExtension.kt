/*
 * Shared logging helpers that send debug and error messages under a single tag.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote.Utils

import android.util.Log

const val TAG = "AppOpenManager"

fun logDebug( message: String) = Log.d(TAG, message)
fun logError( message: String) = Log.e(TAG, message)
