/*
 * Builds ML Kit barcode scanner options restricted to the formats encoded in format, exposed as a
 * no-argument function object.
 */
package io.nordario.app.verification.shooting.detector.ocr

import com.google.mlkit.vision.barcode.BarcodeScannerOptions

internal class BarcodeScannerOptionsFactory(
    private val format: Int
) : () -> BarcodeScannerOptions {

    override fun invoke(): BarcodeScannerOptions {
        return BarcodeScannerOptions.Builder()
            .setBarcodeFormats(format)
            .build()
    }
}
