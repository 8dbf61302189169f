/*
 * Queues each key as a POST to the TV's /keypress endpoint on port 8060. One background thread
 * runs the posts one at a time, so keys arrive in the order they were sent. getInstance always
 * returns the same lazily built instance.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote.Utils

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

/** Sends keys to the TV through Roku's HTTP control protocol, in order, off the main thread. */
class RokuControl private constructor() {
    private val executor = Executors.newSingleThreadExecutor()

    fun sendCommandPressHTTP(ip: String, key: String?) {
        if (key != null) post(ip, key)
    }

    /** Each character of the text is sent as a literal key. */
    fun sendCommandLitHTTP(ip: String, text: String?) {
        // URLEncoder encodes form-style and turns a space into "+", so that is swapped for %20. A
        // literal "+" is already encoded as %2B and is left alone. For example, "a b" sends Lit_a,
        // Lit_%20, Lit_b.
        text?.forEach { post(ip, "Lit_" + URLEncoder.encode(it.toString(), "UTF-8").replace("+", "%20")) }
    }

    private fun post(ip: String, key: String) = executor.execute {
        try {
            val connection = URL("http://$ip:$PORT/keypress/$key").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            // Reading responseCode sends the request and waits for the reply, bounded by the 3000
            // ms timeouts.
            connection.responseCode
            connection.disconnect()
        } catch (e: Exception) {
            Log.e("RokuControl", "keypress/$key to $ip failed: ${e.message}")
        }
    }

    companion object {
        private const val PORT = 8060
        private const val TIMEOUT_MS = 3000
        private val shared by lazy { RokuControl() }

        fun getInstance() = shared
    }
}
