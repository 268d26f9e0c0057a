/*
 * Builds the DetectionConfiguration for each of three front/back capture steps, with every
 * detector rotated clockwise except the step-one QR detector, which uses the reverse. Before
 * branching, it derives eyeRectRatio: a rectangle given as fractions of the frame in its rotated
 * layout, mapped back to the unrotated frame and then shifted into image coordinates. Steps two
 * and three test faces against that rectangle. Step one pairs a face check with a QR text check
 * and turns text detection off. Steps two and three check text near the frame's edges. Other step
 * objects are rejected with an exception.
 */
package io.nordario.app.verification.shooting.detector.factory.impl

import android.graphics.Rect
import android.util.Range
import android.util.Size
import kotlin.math.roundToInt
import io.nordario.app.camera.ImageMetadata
import io.nordario.app.verification.shooting.Detection
import io.nordario.app.verification.shooting.detector.DetectionConfiguration
import io.nordario.app.verification.shooting.detector.base.FilterOps
import io.nordario.app.verification.shooting.detector.base.MatchAllFilter
import io.nordario.app.verification.shooting.detector.base.NegateFilter
import io.nordario.app.verification.shooting.detector.base.RotationDirection
import io.nordario.app.verification.shooting.detector.factory.IdFrameRectUtil
import io.nordario.app.verification.shooting.detector.filter.FaceFilter
import io.nordario.app.verification.shooting.detector.filter.RectRelationFilter
import io.nordario.app.verification.shooting.detector.filter.TextFilter
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepOne
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepState
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepThree
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepTwo

/**
 * Adds no fields of its own. Each call rebuilds every rectangle and filter from its arguments.
 */
internal class ScaledDetectorFactory : BaseIdDocumentDetectionConfigFactory() {

    /**
     * Inclusive bounds passed as FaceFilter's tiltRange. NARROW_RANGE is used in steps one and
     * two, and WIDE_RANGE in step three.
     */
    companion object {
        val NARROW_RANGE = Range(-5, 5)
        val WIDE_RANGE = Range(-5, 15)
    }

    @Suppress("MagicNumber")
    override fun createDetector(
        state: FrontBackStepState,
        imageMetadata: ImageMetadata,
        idFrameRect: Rect
    ): DetectionConfiguration {
        val idFrameRectUtil = IdFrameRectUtil(idFrameRect, imageMetadata.imageSize)
        // One direction for the whole configuration. Changing it also changes how eyeRectRatio is
        // derived, since both applyTo calls depend on it and its reverse.
        val rotationDirection = RotationDirection.CLOCKWISE

        // 枠内の座標
        val eyeRectRatio = rotationDirection.applyTo(
            Size(idFrameRect.width(), idFrameRect.height())
        ).let {
            // The fractions apply to the rotated size. For a rotated size of 300 by 400 they give
            // left 0, top 113, width 117 and height 237, so Rect(0, 113, 117, 350). Each value is
            // rounded separately.
            val left = (it.width * 0.0).roundToInt()
            val top = (it.height * 0.283438310485365).roundToInt()
            val width = (it.width * 0.3901869158878504).roundToInt()
            val height = (it.height * 0.5928121526491293).roundToInt()
            Rect(left, top, width + left, height + top)
        }.let {
            // Maps the rectangle back with the opposite rotation against the unrotated frame size.
            // The result is in the frame's own orientation but still relative to its top-left
            // corner.
            rotationDirection.reverse().applyTo(
                it, Size(idFrameRect.width(), idFrameRect.height()))
        }.let {
            // Adds the frame's left and top to the edges, giving the same image coordinates as
            // idFrameRect. For example, frame-relative (0, 10, 20, 30) in a frame at left 50, top
            // 80 becomes (50, 90, 70, 110).
            val left = it.left + idFrameRect.left
            val top = idFrameRect.top + it.top
            val right = idFrameRect.left + it.right
            val bottom = idFrameRect.top + it.bottom

            // 枠外の座標
            Rect(
                left,
                top,
                right,
                bottom
            )
        }

        // Only the three step singletons select a configuration, and anything else throws
        // IllegalArgumentException.
        return when (state) {
            // Step one sends faces through NegateFilter around the narrow FaceFilter and turns
            // text detection off. The QR detector needs text with minimum length 12 (7 + 5) and
            // two words, checked with ContainAny against the frame's top-left quarter.
            FrontBackStepOne.INSTANCE -> DetectionConfiguration(
                null,
                faceDetection = Detection(
                    detector = faceDetector,
                    rotationDirection = rotationDirection,

                    filter = NegateFilter(FaceFilter(NARROW_RANGE)),
                ),
                textDetection = null,
                barcodeDetection = Detection(
                    detector = qrCodeDetector,
                    rotationDirection = rotationDirection.reverse(),
                    filter = FilterOps.combine(
                        TextFilter(
                            filterMinimumTextLength = (7 + 5),
                            minWords = 2
                        ),
                        RectRelationFilter(
                            targetRect = idFrameRect.let {
                                // Top-left quarter by integer division: a (0, 0, 400, 300) frame
                                // gives (0, 0, 200, 150).
                                Rect(
                                    it.left,
                                    it.top,
                                    it.left + it.width() / 2,
                                    it.top + it.height() / 2
                                )
                            },
                            rectRelation = RectRelationFilter.RectRelation.ContainAny
                        ),
                    ),
                )
            )

            // Step two requires a face within eyeRectRatio and inside the narrow tilt range. Text
            // must satisfy both entries: two-word text of length 4 near the bottom-right corner
            // and two-word text of length 2 in the top strip, both tested with IntersectAny.
            FrontBackStepTwo.INSTANCE -> {
                // initializes the lazy inner frame rect
                idFrameRectUtil.innerFrameRect
                // Region edges are computed in Double and rounded. For a (0, 0, 400, 300) frame
                // the corner region is (360, 210, 400, 300), covering the last tenth across and
                // three tenths down. The top strip ends at 300 - 300 × 0.9 = 30, giving (0, 0,
                // 400, 30).
                DetectionConfiguration(
                    null,
                    faceDetection = Detection(
                        detector = faceDetector,
                        rotationDirection = rotationDirection,
                        filter = FilterOps.combine(
                            RectRelationFilter(
                                eyeRectRatio,
                                rectRelation = RectRelationFilter.RectRelation.ContainAny
                            ),
                            FaceFilter(
                                tiltRange = NARROW_RANGE
                            )
                        )
                    ),
                    textDetection = Detection(
                        detector = textDetector,
                        rotationDirection = rotationDirection,
                        filter = MatchAllFilter(
                            listOf(
                                FilterOps.combine(
                                    // QRの右
                                    TextFilter(
                                        minWords = 2,
                                        filterMinimumTextLength = 4
                                    ),
                                    RectRelationFilter(
                                        targetRect = Rect(
                                            idFrameRect.left.let { it + idFrameRect.width() * 0.9 }
                                                .roundToInt(),
                                            idFrameRect.top.let { it + idFrameRect.height() * 0.7 }
                                                .roundToInt(),
                                            idFrameRect.right,
                                            idFrameRect.bottom,
                                        ),
                                        RectRelationFilter.RectRelation.IntersectAny
                                    )
                                ),

                                // 枠の上部の水色帯
                                FilterOps.combine(
                                    TextFilter(
                                        minWords = 2,
                                        filterMinimumTextLength = 2,
                                    ),
                                    RectRelationFilter(
                                        targetRect = Rect(
                                            idFrameRect.left,
                                            idFrameRect.top,
                                            idFrameRect.right,
                                            ((idFrameRect.bottom - idFrameRect.height() * (1 - 0.1)).roundToInt())
                                        ),
                                        RectRelationFilter.RectRelation.IntersectAny
                                    )
                                )
                            )
                        )
                    ),
                    barcodeDetection = null
                )
            }

            // Step three keeps the eye region but widens the tilt range. Its top strip is twice as
            // deep, ending at 300 - 300 × 0.8 = 60 for a 300-high frame. The NegateFilter entry
            // wraps a check on the band just right of the frame, from right to right plus a fifth
            // of the width: (400, 0, 480, 300) for a (0, 0, 400, 300) frame, which lies wholly
            // outside idFrameRect.
            FrontBackStepThree.INSTANCE -> DetectionConfiguration(
                null,
                faceDetection = Detection(
                    detector = faceDetector,
                    rotationDirection = rotationDirection,
                    filter = FilterOps.combine(
                        RectRelationFilter(
                            eyeRectRatio,
                            rectRelation = RectRelationFilter.RectRelation.ContainAny
                        ),
                        FaceFilter(
                            tiltRange = WIDE_RANGE
                        )
                    )
                ),
                textDetection = Detection(
                    detector = textDetector,
                    rotationDirection = rotationDirection,
                    filter = MatchAllFilter(
                        listOf(
                            FilterOps.combine(
                                // 枠の上部の水色帯
                                TextFilter(
                                    minWords = 2,
                                    filterMinimumTextLength = 2,
                                ),
                                RectRelationFilter(
                                    targetRect = Rect(
                                        idFrameRect.left,
                                        idFrameRect.top,
                                        idFrameRect.right,
                                        ((idFrameRect.bottom - idFrameRect.height() * (1 - 0.2)).roundToInt())
                                    ),
                                    RectRelationFilter.RectRelation.IntersectAny
                                )
                            ),
                            NegateFilter(
                                // QRの右
                                FilterOps.combine(
                                    TextFilter(
                                        minWords = 2,
                                        filterMinimumTextLength = 4
                                    ),
                                    RectRelationFilter(
                                        targetRect = Rect(
                                            idFrameRect.right,
                                            idFrameRect.top,
                                            (idFrameRect.right + idFrameRect.width() * 0.2).roundToInt(),
                                            idFrameRect.bottom,
                                        ),
                                        RectRelationFilter.RectRelation.IntersectAny
                                    )
                                )
                            )

                        )
                    )
                ),
                barcodeDetection = null
            )
            else -> throw IllegalArgumentException("no detection for step $state")
        }
    }

}
