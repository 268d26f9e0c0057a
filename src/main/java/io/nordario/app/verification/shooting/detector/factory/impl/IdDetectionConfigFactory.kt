/*
 * Builds the DetectionConfiguration for each of the three front/back shooting steps from the ID
 * frame rectangle. createDetector first derives sub-regions of the frame: an upper-middle face
 * area, a bottom-right QR area and a bottom-right third for mandatory items. It wraps each region
 * in IdFrameRectUtil to get scaled and clipped variants. A when on the step state then picks the
 * detectors to run and the filters their results must pass. The detectors are the lazily created
 * instances held by the base class.
 */
package io.nordario.app.verification.shooting.detector.factory.impl

import android.graphics.Rect
import android.util.Range
import io.nordario.app.camera.ImageMetadata
import io.nordario.app.verification.shooting.Detection
import io.nordario.app.verification.shooting.detector.DetectionConfiguration
import io.nordario.app.verification.shooting.detector.base.NegateFilter
import io.nordario.app.verification.shooting.detector.base.RotationDirection
import io.nordario.app.verification.shooting.detector.base.combine
import io.nordario.app.verification.shooting.detector.factory.IdFrameRectUtil
import io.nordario.app.verification.shooting.detector.filter.FaceFilter
import io.nordario.app.verification.shooting.detector.filter.RectRelationFilter
import io.nordario.app.verification.shooting.detector.filter.RectRelationFilter.RectRelation
import io.nordario.app.verification.shooting.detector.filter.RectSizeFilter
import io.nordario.app.verification.shooting.detector.filter.TextFilter
import io.nordario.app.verification.shooting.detector.rectangle.Option
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepOne
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepState
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepThree
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepTwo
import kotlin.math.roundToInt

internal class IdDetectionConfigFactory : BaseIdDocumentDetectionConfigFactory() {

    /**
     * android.util.Range includes both bounds, so narrowRange accepts tilt values from -5 to 5.
     * Steps one and two use narrowRange.
     */
    companion object {
        // NOTE: 顔の角度の許容範囲
        private val narrowRange = Range(-5, 5)
        /**
         * Step three alone uses wideRange, which allows up to 15 on the positive side but keeps
         * the same -5 lower bound.
         */
        private val wideRange = Range(-5, 15)
    }

    /**
     * Recomputes every derived rectangle on each call. Only the detector instances carry over
     * between calls.
     */
    override fun createDetector(
        state: FrontBackStepState,
        imageMetadata: ImageMetadata,
        idFrameRect: Rect
    ): DetectionConfiguration {
        val idFrameRectHelper = IdFrameRectUtil(
            idFrameRect = idFrameRect,
            imageSize = imageMetadata.imageSize
        )
        // 顔認証の検出範囲
        // NOTE: 顔の矩形が一部でも内側にあれば成功とするため、枠の上部1/3・左右中央の領域を指定する
        val faceVerificationDetectionRect: Rect = Rect(
            idFrameRect.left + idFrameRect.width() / 4,
            idFrameRect.top,
            idFrameRect.right - idFrameRect.width() / 4,
            idFrameRect.top + idFrameRect.height() / 3
        )
        // For the face region defined above, a frame of (100,200)-(500,450) gives a region of
        // (200,200)-(400,283): the middle half of the width and the top third of the height, using
        // integer division.
        val faceVerificationDetectionRectHelper = IdFrameRectUtil(
            idFrameRect = faceVerificationDetectionRect,
            imageSize = imageMetadata.imageSize
        )
        // QRコード検出範囲
        val qrCodeDetectionRect = Rect(
            (idFrameRect.right - (idFrameRect.width() * 1.0 / 4)).roundToInt(),
            (idFrameRect.bottom - (idFrameRect.height() * 1.0 / 5)).roundToInt(),
            idFrameRect.right,
            idFrameRect.bottom
        )
        // The QR region is the right quarter and bottom fifth of the frame. With the same frame,
        // it becomes (400,400)-(500,450). Step two uses its 1.05 outer frame.
        val qrCodeDetectionRectHelper = IdFrameRectUtil(
            idFrameRect = qrCodeDetectionRect,
            imageSize = imageMetadata.imageSize
        )
        // 必須項目検出範囲指定
        val mandatoryItemsDetectionRect = Rect(
            (idFrameRect.right - (idFrameRect.width() * 1.0 / 3)).roundToInt(),
            (idFrameRect.bottom - (idFrameRect.height() * 1.0 / 3)).roundToInt(),
            idFrameRect.right,
            idFrameRect.bottom
        )
        // The mandatory region is the right third and bottom third of the frame, with its
        // coordinates rounded. With the same frame, 500 - 133.33 and 450 - 83.33 both round to
        // 367, giving (367,367)-(500,450). Step three limits its QR results to this region's outer
        // frame.
        val mandatoryItemsDetectionRectHelper = IdFrameRectUtil(
            idFrameRect = mandatoryItemsDetectionRect,
            imageSize = imageMetadata.imageSize
        )

        // Steps are matched against the three singleton instances. Any other state reaches the
        // else branch, which throws IllegalArgumentException.
        val detectionConfiguration: DetectionConfiguration = when (state) {
            FrontBackStepOne.INSTANCE -> {
                // 枠の80%の面積と、縦横比の許容範囲(±20%)
                val frameWidth = idFrameRect.width() * 0.8
                // Both sides are multiplied by 0.8, so minArea is 0.64 of the frame area. For a
                // 400x250 frame, that is 320 * 200 = 64000.
                val minArea = (idFrameRect.height() * 0.8 * frameWidth).roundToInt()
                // The accepted range is 0.8 to 1.2 times this value, which is roughly 0.511 to
                // 0.766.
                val aspectRatio = 0.63829786f.toDouble()
                // The rectangle detector only looks inside the 1.15 detectable area, which is not
                // clipped. Candidates must then fit the size rules: at most the 1.05 outer frame,
                // the 0.85 inner frame as the fuzzy minimum, and at least minArea.
                val handDetection = Detection(
                    detector = rectangleDetector,
                    rotationDirection = RotationDirection.COUNTERCLOCKWISE,
                    filter = RectSizeFilter(
                        aspectRatioRange = Range(
                            0.8 * aspectRatio,
                            aspectRatio * 1.2
                        ),
                        maxFrame = idFrameRectHelper.outerFrameRect,
                        fuzzyMinFrame = idFrameRectHelper.innerFrameRect,
                        minArea = minArea
                    ),
                    detectorOption = Option(
                        detectableAreaRect = idFrameRectHelper.detectableAreaRect
                    )
                )

                // This is the only step that wraps FaceFilter in NegateFilter. Its rotation
                // direction is derived with COUNTERCLOCKWISE.reverse() rather than written as a
                // constant.
                val faceDetection = Detection(
                    detector = faceDetector,
                    rotationDirection = RotationDirection.COUNTERCLOCKWISE.reverse(),
                    filter = NegateFilter(originalFilter = FaceFilter(tiltRange = narrowRange)),
                    detectorOption = null
                )

                // Here TextFilter is combined with the outer-frame size limit, and the combined
                // filter is then wrapped in NegateFilter.
                val qrCodeDetection = Detection(
                    detector = qrCodeDetector,
                    rotationDirection = RotationDirection.COUNTERCLOCKWISE,
                    filter = NegateFilter(
                        originalFilter = TextFilter().combine(
                            RectSizeFilter(maxFrame = idFrameRectHelper.outerFrameRect)
                        )
                    ),
                    detectorOption = null
                )

                // In step one the text slot stays null, and the QR detection is passed in the
                // barcode slot.
                DetectionConfiguration(
                    rectDetection = handDetection,
                    faceDetection = faceDetection,
                    textDetection = null,
                    barcodeDetection = qrCodeDetection
                )
            }

            // A face only passes in step two if its rect has ContainAny relation to the
            // upper-middle face region and its tilt is within narrowRange. QR results must fit the
            // QR region's outer frame and pass QrCodeResultFilter.
            FrontBackStepTwo.INSTANCE -> {
                /** Faceを設定する **/
                val faceDetection = Detection(
                    detector = faceDetector,
                    rotationDirection = RotationDirection.CLOCKWISE,
                    filter = RectRelationFilter(
                        targetRect = faceVerificationDetectionRect,
                        rectRelation = RectRelation.ContainAny
                    ).combine(FaceFilter(tiltRange = narrowRange)),
                    detectorOption = null
                )
                /** QRを設定する **/
                val qrCodeDetection = Detection(
                    detector = qrCodeDetector,
                    rotationDirection = RotationDirection.CLOCKWISE,
                    filter = RectSizeFilter(
                        maxFrame = qrCodeDetectionRectHelper.outerFrameRect
                    ).combine(QrCodeResultFilter()),
                    detectorOption = null
                )
                // Step two runs no rectangle or text detection.
                DetectionConfiguration(
                    rectDetection = null,
                    faceDetection = faceDetection,
                    textDetection = null,
                    barcodeDetection = qrCodeDetection
                )
            }

            // The face rules here match step two except that the tilt range is wideRange. OCR text
            // must have ContainAll relation to the ID frame's outer rect. QR results must fit
            // inside the mandatory region's outer frame.
            FrontBackStepThree.INSTANCE -> {
                /** Faceを設定する **/
                val faceDetection = Detection(
                    detector = faceDetector,
                    rotationDirection = RotationDirection.CLOCKWISE,
                    filter = RectRelationFilter(
                        targetRect = faceVerificationDetectionRect,
                        rectRelation = RectRelation.ContainAny
                    ).combine(FaceFilter(tiltRange = wideRange)),
                    detectorOption = null
                )


                /** OCRの設定をする **/
                val ocrDetection = Detection(
                    detector = textDetector,
                    rotationDirection = RotationDirection.CLOCKWISE,
                    filter = TextFilter().combine(
                        RectRelationFilter(
                            targetRect = idFrameRectHelper.outerFrameRect,
                            rectRelation = RectRelation.ContainAll
                        )
                    ),
                    detectorOption = null
                )

                /** QRを設定する **/
                val qrCodeDetection = Detection(
                    detector = qrCodeDetector,
                    rotationDirection = RotationDirection.CLOCKWISE,
                    filter = TextFilter().combine(
                        RectSizeFilter(maxFrame = mandatoryItemsDetectionRectHelper.outerFrameRect)
                    ),
                    detectorOption = null
                )
                // Only step three fills the text slot. No step here fills the rectangle slot other
                // than step one.
                DetectionConfiguration(
                    rectDetection = null,
                    faceDetection = faceDetection,
                    textDetection = ocrDetection,
                    barcodeDetection = qrCodeDetection
                )
            }
            else -> throw IllegalArgumentException("no detection for step $state")
        }

        return detectionConfiguration
    }

}
