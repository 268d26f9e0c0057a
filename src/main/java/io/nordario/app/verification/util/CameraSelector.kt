package io.nordario.app.verification.util

import androidx.camera.core.CameraSelector
import io.nordario.app.domain.model.document.CameraLensFacing

internal fun CameraLensFacing?.toCameraSelector(): CameraSelector {
    // Null and any unlisted value get the same selector as BACK.
    return when (this) {
        CameraLensFacing.BACK -> CameraSelector.c
        CameraLensFacing.FRONT -> CameraSelector.b
        else -> CameraSelector.c
    }
}
