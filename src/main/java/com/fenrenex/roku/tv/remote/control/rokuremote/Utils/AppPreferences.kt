/*
 * Wraps the private app_preferences file. Each getInstance call makes a new wrapper over that
 * file, bound to the application context, so no activity is held.
 */
package com.fenrenex.roku.tv.remote.control.rokuremote.Utils

import android.content.Context

/**
 * The app's settings, kept in SharedPreferences across launches. TinyDB reads and writes the same
 * preferences.
 */
class AppPreferences private constructor(context: Context) {
    private val preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    fun getString(key: String): String? = preferences.getString(key, null)

    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    /**
     * Only Boolean and Int keep their type. Any other value, a Long included, is stored as its
     * toString text and must be read back with getString. apply writes to disk in the background,
     * but the new value can be read at once.
     */
    fun saveData(key: String, value: Any) {
        val editor = preferences.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    companion object {
        fun getInstance(context: Context) = AppPreferences(context.applicationContext)
    }
}
