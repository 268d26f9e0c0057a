package io.nordario.app.verification.shooting.detector.ocr

import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions
import io.nordario.app.verification.shooting.detector.BaseDetector
import io.nordario.app.verification.shooting.detector.base.RotationDirection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Finds convex four-corner shapes in a one-third-scale copy of the frame, limited to the
 * detectable area, and reports their bounding boxes in full-frame pixels.
 */
class TextDetector : BaseDetector() {
    private val recognizer =
        TextRecognition.getClient(JapaneseTextRecognizerOptions.Builder().build())

    override suspend fun detect(): List<RecognizedText> {
        val input = inputImage ?: return listOf()

        return withContext(Dispatchers.Default) { recognizer.detectResults(input) }
            .let {
                if (rotation == RotationDirection.NONE) {
                    it
                } else {
                    // Map the bounding boxes back into the unrotated preview coordinates
                    val rotatePasDirection = rotation.reverse()
                    it.map { text ->
                        text.copy(
                            boundingBox = rotatePasDirection.applyTo(
                                text.boundingBox,
                                previewImageSize
                            )
                        )
                    }
                }
            }
    }
}
