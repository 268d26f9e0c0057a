package com.jallelor.sdk.preferences

import android.content.Context

/**
 * The capture's debug switches, kept in the app's private preferences: the liveness overlay and
 * the debug text on the capture screen. Both are off unless turned on.
 */
class UserPreferences(context: Context) {

    private val preferences = context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    fun isLaEnabled(): Boolean = preferences.getBoolean(KEY_LA_OVERLAY, false)

    fun isDebugTextEnabled(): Boolean = preferences.getBoolean(KEY_DEBUG_TEXT, false)

    internal companion object {
        const val FILE = "com.jallelor.sdk.preferences"
        const val KEY_LA_OVERLAY = "liveness_overlay"
        const val KEY_DEBUG_TEXT = "debug_text"
    }
}
