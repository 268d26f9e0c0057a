/*
 * Sets the renderer's inner blur from each motion event's progress, on the main thread.
 */
package com.jallelor.sdk.impl.ui

import com.jallelor.sdk.model.MotionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class BlurProgressCollector(
    private val activity: FullScreenActivity
) : FlowCollector<MotionEvent> {
    override suspend fun emit(value: MotionEvent) = withContext(Dispatchers.Main) {
        // The value is inverted, so a progress of 0.25 gives a blur of 0.75.
        activity.rendererView.setInnerBlurProgress(1f - value.progress().toFloat())
    }
}
