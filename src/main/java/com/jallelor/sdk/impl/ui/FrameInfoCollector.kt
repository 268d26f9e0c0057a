/*
 * Takes the combined progress, size and integer triple and passes the progress state's preview
 * rectangle, the size and the integer to rendererView.updateFrame, in the collector's own context.
 */
package com.jallelor.sdk.impl.ui

import android.util.Size
import com.jallelor.sdk.model.ProgressState
import kotlinx.coroutines.flow.FlowCollector

class FrameInfoCollector(private val activity: FullScreenActivity) :
    FlowCollector<Triple<ProgressState, Size, Int>> {
    override suspend fun emit(value: Triple<ProgressState, Size, Int>) =
        activity.rendererView.updateFrame(value.first.previewRect, value.second, value.third)
}
