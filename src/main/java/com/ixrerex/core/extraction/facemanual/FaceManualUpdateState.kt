/*
 * Declares an extra update-state id for the shutter button, taken from the shared id counter.
 */
package com.ixrerex.core.extraction.facemanual

import com.ixrerex.core.extraction.ExtractionUpdateState

object FaceManualUpdateState : ExtractionUpdateState() {
    @JvmField
    val showShutterButton = ExtractionUpdateState.id.getAndIncrement()
}
