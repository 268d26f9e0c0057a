/*
 * Runs the barcode scanner on an image as a suspending call. When the detector has a rotation,
 * each result box is mapped back through the reverse rotation into the unrotated image's
 * coordinates.
 */
package io.nordario.app.verification.shooting.detector.ocr

import com.google.mlkit.vision.common.InputImage
import io.nordario.app.verification.shooting.detector.base.RotationDirection
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until the ML Kit task completes; success resumes through BarcodeResultCallback, and
 * failure rethrows the exception to the caller.
 */
internal suspend fun BarcodeDetector.detectRotated(image: InputImage): List<RecognizedText> =
    suspendCoroutine<List<RecognizedText>> { continuation ->
        detector.value.process(image)
            .addOnSuccessListener(BarcodeResultCallback(continuation))
            .addOnFailureListener { continuation.resumeWithException(it) }
    }.run {
        // With any rotation other than NONE, imageSize must be non-null or requireNotNull throws.
        if (this@detectRotated.rotation == RotationDirection.NONE) {
            this@run
        } else {
            // Boxes are found in the rotated image. Applying the reverse rotation maps them back
            // into imageSize coordinates.
            this@detectRotated.rotation.reverse().let { reverseRotation ->
                this@run.map { result ->
                    result.copy(
                        boundingBox = reverseRotation.applyTo(result.boundingBox, requireNotNull(imageSize))
                    )
                }
            }
        }
    }
