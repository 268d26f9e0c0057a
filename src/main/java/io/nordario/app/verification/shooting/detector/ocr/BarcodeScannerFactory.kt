/*
 * Creates an ML Kit barcode scanner client configured with the value of the barcode detector's
 * options, exposed as a no-argument function.
 */
package io.nordario.app.verification.shooting.detector.ocr

import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning

internal class BarcodeScannerFactory(
    private val barcodeDetector: BarcodeDetector
) : () -> BarcodeScanner {

    override fun invoke(): BarcodeScanner = BarcodeScanning.getClient(barcodeDetector.options.value)
}
