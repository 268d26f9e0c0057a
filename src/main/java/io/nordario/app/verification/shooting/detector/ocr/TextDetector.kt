package io.nordario.app.verification.shooting.detector.ocr

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognizer
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class TextDetector(
    private val recognizer: TextRecognizer,
) {
    suspend fun detect(image: InputImage): List<RecognizedText> {
        // The wait is not cancellable: suspendCoroutine returns only once the recognizer's Task
        // succeeds or fails.
        val results = coroutineScope { detectText(image) }
        return results
    }

    // 空でない文字列と枠を持つ要素だけを認識結果として返す
    private suspend fun detectText(image: InputImage): List<RecognizedText> = suspendCoroutine {
        // Each listener resumes the continuation once; a failure rethrows the recognizer's
        // exception from detect.
        recognizer.process(image).addOnSuccessListener { visionText ->
            val text = visionText.textBlocks.flatMap { visionBlocks ->
                visionBlocks.lines.flatMap { visionLine ->
                    visionLine.elements.mapNotNull { visionElement ->
                        visionElement.text.takeIf { it.isNotEmpty() }?.let {
                            // Elements with no bounding box are dropped too, so the list may be
                            // empty though text was read.
                            visionElement.boundingBox?.let { boundingBox ->
                                RecognizedText(
                                    text = visionElement.text,
                                    frame = boundingBox,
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
