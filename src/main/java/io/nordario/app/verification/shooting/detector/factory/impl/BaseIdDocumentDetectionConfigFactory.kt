/*
 * Serves as the abstract base for step-based detector factories. It holds one lazily created
 * instance each of the face, text, rectangle, QR-code and Code 39 barcode detectors. Each detector
 * is constructed on first access and then reused by every createDetector call on the same factory
 * object. Subclasses only choose which of these detectors to combine, and with which filters, for
 * each shooting step.
 */
package io.nordario.app.verification.shooting.detector.factory.impl

import android.graphics.Rect
import io.nordario.app.camera.ImageMetadata
import io.nordario.app.verification.shooting.detector.DetectionConfiguration
import io.nordario.app.verification.shooting.detector.factory.DetectorFactory
import io.nordario.app.verification.shooting.detector.face.MlKitFaceDetector
import io.nordario.app.verification.shooting.detector.ocr.Code39BarcodeDetector
import io.nordario.app.verification.shooting.detector.ocr.JapaneseTextDetector
import io.nordario.app.verification.shooting.detector.ocr.QrCodeDetector
import io.nordario.app.verification.shooting.detector.rectangle.RectangleDetector
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepState

internal abstract class BaseIdDocumentDetectionConfigFactory : DetectorFactory {

    /**
     * 顔を検出するDetector
     */
    protected val faceDetector: MlKitFaceDetector by lazy { MlKitFaceDetector() }

    /**
     * テキストを検出するDetector
     */
    protected val textDetector: JapaneseTextDetector by lazy { JapaneseTextDetector() }

    /**
     * 矩形を検出するDetector
     */
    protected val rectangleDetector: RectangleDetector by lazy { RectangleDetector() }

    /**
     * QRコードを検出するDetector
     */
    protected val qrCodeDetector: QrCodeDetector by lazy { QrCodeDetector() }

    /**
     * バーコードを検出するDetector
     */
    protected val barcodeDetector: Code39BarcodeDetector by lazy { Code39BarcodeDetector() }

    /**
     * Subclasses map a front/back step state, the image metadata and the ID frame rectangle to the
     * detections that step runs.
     */
    abstract override fun createDetector(
        state: FrontBackStepState,
        imageMetadata: ImageMetadata,
        idFrameRect: Rect
    ): DetectionConfiguration
}
