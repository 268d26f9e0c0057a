package com.jallelor.sdk.debug

import android.content.Context
import com.jallelor.sdk.preferences.UserPreferences

/**
 * The flash-colour scan's debug switches, kept with the capture's other preferences: the debug
 * read-out, and "frame ready", which starts the flashing without waiting for a good frame. Both
 * are off unless turned on.
 */
internal class DebugOutput(context: Context) {

    private val preferences = context.applicationContext.getSharedPreferences(UserPreferences.FILE, Context.MODE_PRIVATE)

    fun isEnabled(): Boolean = preferences.getBoolean(KEY_DEBUG_OUTPUT, false)

    fun isFrameReady(): Boolean = preferences.getBoolean(KEY_FRAME_READY, false)

    companion object {
        const val KEY_DEBUG_OUTPUT = "debug_output"
        const val KEY_FRAME_READY = "frame_ready"
    }
}
