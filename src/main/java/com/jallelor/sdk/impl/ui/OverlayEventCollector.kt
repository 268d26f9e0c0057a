/*
 * Maps overlay events to activity actions on the main thread: Busy sets the busy flow to true, and
 * Close closes the UI.
 */
package com.jallelor.sdk.impl.ui

import com.jallelor.sdk.model.OverlayEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class OverlayEventCollector(
    private val activity: FullScreenActivity
) : FlowCollector<OverlayEvent> {
    override suspend fun emit(value: OverlayEvent) {
        withContext(Dispatchers.Main) {
            // Any other event type is ignored.
            if (value is OverlayEvent.Busy) {
                activity.busyFlow.emit(true)
            } else if(value is OverlayEvent.Close) {
                activity.triggerCloseUi()
            }
        }
    }
}
