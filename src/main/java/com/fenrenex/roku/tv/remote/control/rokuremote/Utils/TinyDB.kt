/*
 * Reads and writes the premium flag and other booleans through AppPreferences, so both classes see
 * the same stored values.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote.Utils

import android.content.Context

class TinyDB private constructor(private val preferences: AppPreferences) {

    /**
     * Returns false until savePremium(…, true) has run, since an absent key reads as false.
     */
    fun isPremium(context: Context): Boolean = preferences.getBoolean(PREMIUM_KEY)

    fun savePremium(context: Context, isPremium: Boolean) = preferences.saveData(PREMIUM_KEY, isPremium)

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key)

    fun putBoolean(key: String, value: Boolean) = preferences.saveData(key, value)

    companion object {
        /** The one premium flag: InAppManager saves it under its IS_PREMIUM_PURCHASED. */
        private const val PREMIUM_KEY = "isLifetimePremium"

        fun getInstance(context: Context) = TinyDB(AppPreferences.getInstance(context))
    }
}
