/*
 * Maps the domain lens-facing enum to the camera2 CameraMetadata constant, front to
 * LENS_FACING_FRONT and back to LENS_FACING_BACK.
 */
package io.nordario.app.domain.extension

import android.hardware.camera2.CameraMetadata
import io.nordario.app.domain.model.document.CameraLensFacing

fun CameraLensFacing.toCameraMetadata() = when (this) {
    CameraLensFacing.LENS_FACING_FRONT -> CameraMetadata.LENS_FACING_FRONT
    CameraLensFacing.LENS_FACING_BACK -> CameraMetadata.LENS_FACING_BACK
}
