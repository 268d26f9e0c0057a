/*
 * Forwards each camera preview size to the renderer view, switching to the main thread for the
 * view call.
 */
package com.jallelor.sdk.impl.ui

import android.util.Size
import com.jallelor.sdk.impl.helpers.simpleClassName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class PreviewSizeCollector(
    private val scope: CoroutineScope,
    private val activity: FullScreenActivity
) : FlowCollector<Size> {
    override suspend fun emit(value: Size) {
        scope.simpleClassName()
        "Camera previewSize received $value"
        scope.simpleClassName()
        // The renderer view is touched only inside this main-thread block.
        withContext(Dispatchers.Main) {
            activity.rendererView.setPreviewSize(value)
        }
    }
}
