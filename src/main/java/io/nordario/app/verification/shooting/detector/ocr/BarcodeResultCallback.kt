package io.nordario.app.verification.shooting.detector.ocr

import com.google.mlkit.vision.barcode.common.Barcode
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class BarcodeResultCallback(
    private val continuation: Continuation<List<RecognizedText>>,
) : (List<Barcode>) -> Unit {

    override fun invoke(barcodes: List<Barcode>) {
        buildList {
            barcodes.forEach {
                val text = it.rawValue
                val boundingBox = it.boundingBox
                // Barcodes with a null raw value or bounding box are dropped, so the result may be empty.
                if (text != null && boundingBox != null) {
                    add(RecognizedText(text, boundingBox))
                }
            }
        }.let {
            // Resumes once per success callback.
            continuation.resume(it)
        }
    }
}
