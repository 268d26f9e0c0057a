/*
 * Maps each DistanceEvent subtype to one UI action on the activity: resetting the renderer,
 * changing the scan state, ending the scan phase, setting window brightness or showing the
 * histogram bitmap. Subtypes not listed fall through to the empty branch.
 */
package com.jallelor.sdk.impl.ui

import android.view.View
import com.jallelor.sdk.impl.ui.FullScreenActivity.ScanState
import com.jallelor.sdk.model.DistanceEvent
import com.jallelor.sdk.impl.helpers.setScreenBrightness

internal class ControlEventLambda(
    private val event: DistanceEvent,
    private val activity: FullScreenActivity
) : suspend () -> Unit {
    override suspend fun invoke() {
        when (event) {
            is DistanceEvent.ResetRenderer -> activity.rendererView.reset()
            is DistanceEvent.SupplementaryFrame -> activity.setScanState(ScanState.GPA_SUPPLEMENTARY_FRAME)
            is DistanceEvent.ScanEnded -> activity.endScanPhase()
            is DistanceEvent.Brightness -> event.brightness()?.let {
                // When brightness() is null the window brightness is left unchanged. Otherwise the
                // value goes through Double to Float before it is set.
                activity.window.setScreenBrightness(it.toDouble().toFloat())
            }
            is DistanceEvent.Histogram -> {
                // A null bitmap hides the preview with INVISIBLE, which keeps its layout space,
                // rather than GONE.
                if (event.bitmap() == null) activity.histogramPreview.visibility = View.INVISIBLE
                else {
                    activity.histogramPreview.visibility = View.VISIBLE
                    activity.histogramPreview.setImageBitmap(event.bitmap())
                    activity.histogramPreview.destroyDrawingCache()
                }
            }
            else -> {}
        }
    }
}
