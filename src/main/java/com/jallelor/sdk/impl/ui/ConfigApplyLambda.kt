/*
 * Applies a PositionEvent's width, height and rotation to the renderer, and its height and
 * rotation to the overlay. ConfigCollector runs it on the main dispatcher.
 */
package com.jallelor.sdk.impl.ui

import com.jallelor.sdk.model.PositionEvent

internal class ConfigApplyLambda(
    private val activity: FullScreenActivity,
    private val config: PositionEvent
) : suspend () -> Unit {
    override suspend fun invoke() {
        activity.rendererView.configure(config.width(), config.height(), config.rotation())
        activity.overlayView.updateOverlay(config.height(), config.rotation())
    }
}
