/*
 * Displays a message passed in the launching intent under the "MESSAGE_TEXT" extra, laid out edge
 * to edge with padding for the system bars. A private helper asks the age-signals provider for a
 * verification status, maps it to a short label and stores it in the shared
 * MainApplication.ageState. A second helper reads that shared label and shows a toast for the
 * pending, blocked and unknown states, so it reflects a check only after the result callback has
 * run. Pressing back ends the whole app.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote.activity

import android.os.Bundle
import android.util.Log
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.fenrenex.roku.tv.remote.control.rokuremote.MainApplication
import com.fenrenex.roku.tv.remote.control.rokuremote.R
import com.fenrenex.roku.tv.remote.control.rokuremote.Utils.AgeSignalsProvider
import com.google.android.play.agesignals.model.AgeSignalsVerificationStatus

class Message : AppCompatActivity() {
    /**
     * Set to true once a result callback has stored a status.
     */
    private var hasSuccessfulCheck = false
    var ageSignalsProvider: AgeSignalsProvider? = null
    /**
     * Starts true and is cleared by the first result callback, after which later result and error
     * callbacks return early.
     */
    var canUpdate = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Null when the extra is absent, in which case the note shows no text.
        val textString = intent.getStringExtra("MESSAGE_TEXT")
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_message)
        // Pads the root view by the system bar insets so content stays clear of the status and
        // navigation bars, and returns the insets so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        val agenote = findViewById<TextView>(R.id.ageNote)
        agenote.text = textString
    }
    private fun retry() {
        ageSignalsProvider?.checkAgeSignals(
            onResult = { installId, status ->
                // Handle SUCCESS case
                Log.d("AGE_CALLBACK", "Received success → installId=$installId, status=$status")
                // Only the first result is applied
                if (!canUpdate) return@checkAgeSignals
                canUpdate = false
                val status = when (status) {
                    // For example, SUPERVISED is stored as "MINOR". Any status not listed falls to
                    // the else branch and is stored as "ADULT".
                    AgeSignalsVerificationStatus.VERIFIED -> "ADULT"
                    AgeSignalsVerificationStatus.SUPERVISED -> "MINOR"
                    AgeSignalsVerificationStatus.SUPERVISED_APPROVAL_PENDING -> "PENDING"
                    AgeSignalsVerificationStatus.SUPERVISED_APPROVAL_DENIED -> "BLOCKED"
                    AgeSignalsVerificationStatus.UNKNOWN -> "UNKNOWN"
                    else -> "ADULT"
                }
                MainApplication.ageState = status
                hasSuccessfulCheck = true
            },
            onError = { errorCode ->
                // Handle FAILURE case
                if (!canUpdate) return@checkAgeSignals
            }
        )
    }
    private fun retrying(){
        // The "MINOR" and "ADULT" labels, or an unset label, show no toast.
        when (MainApplication.ageState) {
            "PENDING" -> {
                Toast.makeText(
                    this@Message,
                    "Your parent's approval is still pending. You can't use the app yet.",
                    Toast.LENGTH_LONG
                ).show()
            }

            "MINOR" -> {
                // Nothing to show for this state
            }

            "BLOCKED" -> {
                Toast.makeText(
                    this@Message,
                    "Access to the app has been blocked by your parent.",
                    Toast.LENGTH_LONG
                ).show()

            }

            "UNKNOWN" -> {
                Toast.makeText(
                    this@Message,
                    "Google Play Store was not able to determine your Age Status",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun onBackPressed() {
        // Closes this activity and those below it in the same task, then ends the process.
        finishAffinity()
        System.exit(0)
    }
}
