/*
 * Holds the latest frame passed to a detector: the bitmap, an ML Kit InputImage built from it, its
 * rotation and the image size, all public to read but set only by the final processImage.
 */
package io.nordario.app.verification.shooting.detector

import android.graphics.Bitmap
import android.util.Size

import com.google.mlkit.vision.common.InputImage

import io.nordario.app.camera.ImageMetadata
import io.nordario.app.verification.shooting.detector.base.RotationDirection
import io.nordario.app.verification.shooting.detector.base.ImageDetector

/**
 * Common behaviour between [ImageDetector]s.
 */
abstract class BaseDetector<T> : ImageDetector<T> {
  var rotation = RotationDirection.NONE
    private set

  var imageSize: Size? = null
    private set

  var inputImage: InputImage? = null
    private set

  var bitmap: Bitmap? = null
    private set

  final override fun processImage(
    bitmap: Bitmap?, rotationDirection: RotationDirection, imageMetadata: ImageMetadata, payload: T?
  ) {
    // A null bitmap clears both image fields, yet rotation and size below are still updated.
    if (bitmap == null) {
      inputImage = null
      this.bitmap = null
    } else {
      // Maps the signed degree into 0..359, e.g. -90 gives ((-90 % 360) + 360) % 360 = 270, the
      // form InputImage.fromBitmap takes.
      val normalizedRotation = ((rotationDirection.degree % 360) + 360) % 360
      inputImage = InputImage.fromBitmap(bitmap, normalizedRotation)
      this.bitmap = bitmap
    }
    this.rotation = rotationDirection
    this.imageSize = imageMetadata.imageSize
  }
}
