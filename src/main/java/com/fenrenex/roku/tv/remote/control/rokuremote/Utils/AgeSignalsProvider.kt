/*
 * Makes one age-signals request per call and hands back either the install id and user status or
 * an error code.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote.Utils

import android.content.Context
import com.google.android.play.agesignals.AgeSignalsException
import com.google.android.play.agesignals.AgeSignalsManagerFactory
import com.google.android.play.agesignals.AgeSignalsRequest
import com.google.android.play.agesignals.model.AgeSignalsErrorCode

/** Asks Google Play's age-signals API for the user's status. */
class AgeSignalsProvider(context: Context) {
    private val manager = AgeSignalsManagerFactory.create(context)

    /**
     * Both the install id and the status may arrive as null, so callers must handle a missing
     * value.
     */
    fun checkAgeSignals(onResult: (installId: String?, status: Int?) -> Unit, onError: (errorCode: Int) -> Unit) {
        manager.checkAgeSignals(AgeSignalsRequest.builder().build())
            .addOnSuccessListener { onResult(it.installId(), it.userStatus()) }
            .addOnFailureListener {
                // Any failure that isn't an AgeSignalsException has no code of its own and is
                // reported as INTERNAL_ERROR.
                onError((it as? AgeSignalsException)?.errorCode ?: AgeSignalsErrorCode.INTERNAL_ERROR)
            }
    }
}
