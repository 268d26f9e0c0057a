package io.nordario.app.verification.shooting.detector.ocr

import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.common.Barcode
import io.nordario.app.verification.shooting.detector.BaseDetector

/**
 * Reads barcodes of one [format] with ML Kit; each code becomes a [RecognizedText] in preview
 * coordinates.
 */
internal open class BarcodeDetector(format: Int) : BaseDetector<Any>() {
    val options: Lazy<BarcodeScannerOptions> = lazy(BarcodeScannerOptionsFactory(format))

    val detector: Lazy<BarcodeScanner> = lazy(BarcodeScannerFactory(this))

    override suspend fun detect(): List<RecognizedText> {
        val image = inputImage ?: return emptyList()
        return detectRotated(image)
    }
}

/** QR codes (the My Number card's and the residence card's). */
internal class QrCodeDetector : BarcodeDetector(Barcode.FORMAT_QR_CODE)

/** CODE 39 barcodes. */
internal class Code39BarcodeDetector : BarcodeDetector(Barcode.FORMAT_CODE_39)
