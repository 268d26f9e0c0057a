/*
 * Builds a flash request from a color resource and a brightness progress value. It first refreshes
 * the flashing manager's range from the average camera and renderer frame rates, then hands a
 * FlashWithColorEvent to the state machine. A null colorSource throws at the `!!`.
 */
package com.jallelor.sdk.scanstate

import com.jallelor.sdk.flashing.FlashColorSource

internal class FlashRequestCoroutine(
    private val gpa: GpaScannerImpl,
    private val colorSource: FlashColorSource?,
    private val progress: Int,
    private val estimatedDurationMillis: Int,
) {

    fun run() {
        val rgb = gpa.context.resources.getColor(colorSource!!.color)
        // Progress is shifted by one before dividing, e.g. progress 79 with maxBrightness 100
        // gives 0.8.
        val actualFlashBrightness = (progress + 1f) / gpa.flashingManager.maxBrightness
        with(gpa) {
            flashingManager.updateFlashRange(cameraFPS.value.average.toFloat(), rendererFPS.value.average.toFloat())
            // Fade-out is requested once progress reaches 80% of maxBrightness, e.g. 80 or more
            // out of 100.
            stateMachine.transition(
                GpaScannerImpl.GpaEvent.FlashWithColorEvent(
                    rgb,
                    actualFlashBrightness, estimatedDurationMillis.toLong(),
                    shouldUseFadeOut = progress >= flashingManager.maxBrightness * 0.8
                )
            )
        }

    }
}
