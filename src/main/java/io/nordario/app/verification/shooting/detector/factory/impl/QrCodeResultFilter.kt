/*
 * Checks QR detection results by their decoded text and raises a specific ShootingError for each
 * kind of bad result instead of returning false. processDetections passes the list through
 * unchanged, all checking happens in matches, and debugDraw draws nothing.
 */
package io.nordario.app.verification.shooting.detector.factory.impl

import io.nordario.app.camera.view.DebugGraphicOverlay
import io.nordario.app.domain.model.AppErrorDetail
import io.nordario.app.verification.shooting.detector.base.DetectionProcessor
import io.nordario.app.verification.shooting.detector.base.FilterOps
import io.nordario.app.verification.shooting.detector.ocr.RecognizedText
import io.nordario.app.verification.shooting.normal.ShootingError

/**
 * Hands detections on unchanged. The checks live in matches.
 */
class QrCodeResultFilter(
) : DetectionProcessor<RecognizedText> {
    override fun processDetections(detections: List<RecognizedText>): List<RecognizedText> {
        return detections
    }

    /**
     * An empty list throws NoQR. Otherwise items are checked in order, and the first bad one
     * throws. The fixed literal throws NoPhoto before the digit test runs. Any text that is not
     * exactly six ASCII digits throws InappropriateQR, so "123456" passes while "12345" and
     * "1234567" throw. Because all either yields true or throws, the returned value comes from
     * FilterOps.matches.
     */
    override fun matches(detections: List<RecognizedText>): Boolean {
        return if (detections.isEmpty()) {
            throw ShootingError.NoQR()
        } else detections.all {
            if (it.text == "写真なし") {
                throw ShootingError.NoPhoto()
            }

            if (it.text.matches("[0-9]{6}".toRegex())) true else throw ShootingError.InappropriateQR(
                detail = AppErrorDetail("QRコードの中身が不正: ${it.text}")
            )
        }.let {
            FilterOps.matches(this, detections)
        }
    }

    override fun debugDraw(graphicOverlay: DebugGraphicOverlay) {

    }

}
