package com.jallelor.sdk.feedback

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/** Vibrates the device to tell the user a scan step succeeded or failed. */
class HapticFeedback(context: Context) {

    enum class Pattern(val timings: LongArray) {
        SUCCESS(longArrayOf(0, 60)),
        ERROR(longArrayOf(0, 80, 80, 80)),
    }

    private val vibrator: Vibrator? = context.getSystemService(Vibrator::class.java)

    fun vibrate(pattern: Pattern) {
        val device = vibrator ?: return
        if (device.hasVibrator()) {
            device.vibrate(VibrationEffect.createWaveform(pattern.timings, -1))
        }
    }
}
