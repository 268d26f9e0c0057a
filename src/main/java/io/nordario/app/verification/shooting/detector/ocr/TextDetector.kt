/*
 * Turns ML Kit text recognition into a suspending call that flattens blocks, lines and elements
 * into RecognizedText items. JapaneseTextDetector takes the frame held by its BaseDetector base
 * and runs recognition on the default dispatcher. If the frame was rotated, it maps each box back
 * through the reversed rotation using imageSize.
 */
package io.nordario.app.verification.shooting.detector.ocr

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions
import io.nordario.app.verification.shooting.detector.BaseDetector
import io.nordario.app.verification.shooting.detector.base.RotationDirection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class TextDetector(
    private val recognizer: TextRecognizer,
) {
    suspend fun detect(image: InputImage): List<RecognizedText> {
        return coroutineScope { detectText(image) }
    }

    // 空でない文字列と枠を持つ要素だけを認識結果として返す
    private suspend fun detectText(image: InputImage): List<RecognizedText> = suspendCoroutine {
        // Only one of the two listeners resumes the continuation, so a failure makes detect throw
        // the ML Kit exception.
        recognizer.process(image).addOnSuccessListener { visionText ->
            val text = visionText.textBlocks.flatMap { visionBlocks ->
                visionBlocks.lines.flatMap { visionLine ->
                    visionLine.elements.mapNotNull { visionElement ->
                        visionElement.text.takeIf { it.isNotEmpty() }?.let {
                            // The flat result keeps the order of blocks, then lines, then
                            // elements, but drops the block and line grouping.
                            visionElement.boundingBox?.let { boundingBox ->
                                RecognizedText(
                                    text = visionElement.text,
                                    boundingBox = boundingBox,
                                )
                            }
                        }
                    }
                }
            }
            it.resume(text)
        }.addOnFailureListener { e -> it.resumeWithException(e) }
    }
}

/**
 * Reads the texts of [image], one [RecognizedText] per element that has text and a box.
 */
internal suspend fun TextRecognizer.detectResults(image: InputImage): List<RecognizedText> = TextDetector(this).detect(image)

/**
 * Reads Japanese text in the frame with ML Kit and reports each element's box in the unrotated
 * preview coordinates.
 */
internal class JapaneseTextDetector : BaseDetector<Any>() {
    // One recognizer client is created with the detector and reused for every frame.
    private val recognizer =
        TextRecognition.getClient(JapaneseTextRecognizerOptions.Builder().build())

    override suspend fun detect(): List<RecognizedText> {
        // With no frame, the result is an empty list rather than an error.
        val input = inputImage ?: return listOf()

        // Only recognition moves to Dispatchers.Default; the box mapping below runs after
        // withContext returns, on the caller's dispatcher.
        return withContext(Dispatchers.Default) { recognizer.detectResults(input) }
            .let {
                if (rotation == RotationDirection.NONE) {
                    it
                } else {
                    // Map the bounding boxes back into the unrotated preview coordinates
                    val rotatePasDirection = rotation.reverse()
                    // requireNotNull throws IllegalArgumentException when a rotation is set but
                    // imageSize is null; each copy replaces only the box.
                    it.map { text ->
                        text.copy(
                            boundingBox = rotatePasDirection.applyTo(
                                text.boundingBox,
                                requireNotNull(imageSize)
                            )
                        )
                    }
                }
            }
    }
}
