/*
 * Maps the domain lens-facing value to a CameraX default selector, where null and any other value
 * fall back to the back camera.
 */
package io.nordario.app.verification.util

import androidx.camera.core.CameraSelector
import io.nordario.app.domain.model.document.CameraLensFacing

internal fun CameraLensFacing?.toCameraSelector(): CameraSelector {
    return when (this) {
        CameraLensFacing.LENS_FACING_BACK -> CameraSelector.DEFAULT_BACK_CAMERA
        CameraLensFacing.LENS_FACING_FRONT -> CameraSelector.DEFAULT_FRONT_CAMERA
        else -> CameraSelector.DEFAULT_BACK_CAMERA
    }
}
