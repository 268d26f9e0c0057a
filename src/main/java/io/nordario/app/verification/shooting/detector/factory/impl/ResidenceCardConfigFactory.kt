/*
 * Builds, for each of three front/back shooting steps, a DetectionConfiguration that pairs a text
 * detection and a face detection, each with a rotation direction and a filter chain. Geometry
 * comes from idFrameRect in three forms: the frame itself, a size-adjusted outer frame from
 * IdFrameRectUtil, and a sub-region cut from fixed fractions of the frame. Steps are matched
 * against their singleton INSTANCE values, and any other state throws IllegalArgumentException, so
 * a new step needs its own branch here.
 */
package io.nordario.app.verification.shooting.detector.factory.impl

import android.graphics.Rect
import android.util.Range
import io.nordario.app.camera.ImageMetadata
import io.nordario.app.verification.shooting.Detection
import io.nordario.app.verification.shooting.detector.DetectionConfiguration
import io.nordario.app.verification.shooting.detector.base.CustomFilter
import io.nordario.app.verification.shooting.detector.base.FilterOps
import io.nordario.app.verification.shooting.detector.base.NegateFilter
import io.nordario.app.verification.shooting.detector.base.RotationDirection
import io.nordario.app.verification.shooting.detector.factory.IdFrameRectUtil
import io.nordario.app.verification.shooting.detector.filter.FaceFilter
import io.nordario.app.verification.shooting.detector.filter.RectRelationFilter
import io.nordario.app.verification.shooting.detector.filter.RectRelationFilter.RectRelation
import io.nordario.app.verification.shooting.detector.filter.TextFilter
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepOne
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepState
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepThree
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepTwo

internal class ResidenceCardConfigFactory : BaseIdDocumentDetectionConfigFactory() {

    companion object {
        /**
         * Inclusive degree bounds that FaceFilter checks against the rounded face tilt; in step
         * one this range is wrapped in NegateFilter.
         */
        private val narrowTiltRange = Range(-5, 5)
        /**
         * Asymmetric range for step three: it accepts tilts up to 15 degrees one way but only 5
         * the other.
         */
        private val wideTiltRange = Range(-5, 15)
    }

    /**
     * The sub-region uses integer division before multiplying: for an idFrameRect of (0, 0, 700,
     * 400) it becomes left 700/7*2 = 200, top 400/10 = 40, right 700 - 700/7 = 600, bottom 400/3 =
     * 133. A new IdFrameRectUtil and sub-region are built on every call.
     */
    override fun createDetector(
        state: FrontBackStepState,
        imageMetadata: ImageMetadata,
        idFrameRect: Rect
    ): DetectionConfiguration {
        // 画像サイズ調整済み枠サイズ
        val idFrameRectUtil = IdFrameRectUtil(idFrameRect, imageMetadata.imageSize)

        // 判定用の矩形領域
        val licenseNumberRect = Rect(
            idFrameRect.left + (idFrameRect.width() / 7 * 2), // 左から2/7の位置から
            (idFrameRect.top + (idFrameRect.height() / 10)), // 上1/10の位置から
            idFrameRect.right - (idFrameRect.width() / 7), // 右端の1/7手前まで
            (idFrameRect.top + (idFrameRect.height() / 3)) // 1/3位置まで
        )

        // 準備
        return when (state) {
            // Step one requires text that passes TextFilter(1, 2), has a run of ASCII digits in
            // its toString form, and lies wholly inside the raw idFrameRect.
            FrontBackStepOne.INSTANCE -> {
                // ステップ1
                val regex = Regex("[0-9]+")
                // The digit test is a CustomFilter over item.toString(), so it depends on how a
                // text item prints itself rather than on a dedicated text field.
                val containedFaceFilter = FilterOps.combine(
                    FilterOps.combine(
                        TextFilter(1, 2),
                        CustomFilter({ item -> regex.containsMatchIn(item.toString()) }, null) // 特定の正規表現にマッチする
                    ),
                    RectRelationFilter(idFrameRect, RectRelation.ContainAll)
                )
                DetectionConfiguration(
                    textDetection = Detection(
                        detector = textDetector,
                        rotationDirection = RotationDirection.COUNTERCLOCKWISE, // 1ステップ目のみ反時計回りで
                        filter = containedFaceFilter
                    ),
                    faceDetection = Detection(
                        detector = faceDetector,
                        rotationDirection = RotationDirection.COUNTERCLOCKWISE.reverse(), // 文字認識と逆回りで
                        filter = NegateFilter(FaceFilter(narrowTiltRange)) // 傾きが範囲内の顔がない
                    )
                )
            }
            // Step two turns both detections clockwise; faces are tested against the sub-region,
            // and text against the outer frame from IdFrameRectUtil rather than the raw
            // idFrameRect.
            FrontBackStepTwo.INSTANCE -> {
                // ステップ2
                idFrameRectUtil.outerFrameRect
                val submittable = FilterOps.combine(
                    TextFilter(0, 3),
                    RectRelationFilter(idFrameRectUtil.outerFrameRect, RectRelation.ContainAll) // 囲い枠よりも小さい矩形内にすべて含む
                )
                DetectionConfiguration(
                    faceDetection = Detection(
                        detector = faceDetector,
                        rotationDirection = RotationDirection.CLOCKWISE,
                        filter = RectRelationFilter(licenseNumberRect, RectRelation.ContainAny)
                    ),
                    textDetection = Detection(
                        detector = textDetector,
                        rotationDirection = RotationDirection.CLOCKWISE,
                        filter = submittable
                    )
                )
            }
            // Step three keeps clockwise rotation but adds a tilt check on faces: a face must lie
            // in the sub-region and pass wideTiltRange, while text is bounded by the raw
            // idFrameRect instead of step two's outer frame.
            FrontBackStepThree.INSTANCE -> {
                // ステップ3
                val submittable = FilterOps.combine(
                    RectRelationFilter(licenseNumberRect, RectRelation.ContainAny), // 判定領域に顔写真がある
                    FaceFilter(wideTiltRange) // 傾きが範囲内
                )
                DetectionConfiguration(
                    faceDetection = Detection(
                        detector = faceDetector,
                        rotationDirection = RotationDirection.CLOCKWISE,
                        filter = submittable
                    ),
                    textDetection = Detection(
                        detector = textDetector,
                        rotationDirection = RotationDirection.CLOCKWISE,
                        filter = FilterOps.combine(
                            TextFilter(0, 3),
                            RectRelationFilter(idFrameRect, RectRelation.ContainAll) // 囲い枠内にすべて含む
                        )
                    )
                )
            }
            else -> throw IllegalArgumentException("no detection for step $state")
        }
    }
}
