/*
 * Turn window flags and brightness attributes on or off for one window.
 */
package com.jallelor.sdk.impl.helpers

import android.view.Window
import android.view.WindowManager

internal fun Window.setKeepScreenOn(keepScreenOn: Boolean) {
    if (keepScreenOn) addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) else clearFlags(
        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
    )
}

internal fun Window.setFullBrightness(full: Boolean) {
    // Assigning attributes back goes through Window.setAttributes, which is what applies the
    // changed brightness to the window.
    attributes = attributes.also {
        it.screenBrightness =
            if (full) WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL else WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
    }
}

internal fun Window.setScreenBrightness(screenBrightness: Float) {
    attributes = attributes.also {
        it.screenBrightness = screenBrightness
    }
}
