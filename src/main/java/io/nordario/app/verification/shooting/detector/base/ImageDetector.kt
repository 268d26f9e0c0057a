package io.nordario.app.verification.shooting.detector.base

import android.graphics.Bitmap
import io.nordario.app.camera.ImageMetadata

/**
 * Finds items in a frame: [processImage] hands it the frame, [detect] returns what it found.
 * [P] is an optional per-frame payload (e.g. the area to search).
 */
interface ImageDetector<P> {
    fun processImage(bitmap: Bitmap?, rotationDirection: RotationDirection, imageMetadata: ImageMetadata, payload: P?)

    suspend fun detect(): List<BoundsProvider>
}
