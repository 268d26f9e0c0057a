/*
 * Builds the detection setup for each step of the front/back capture. For each of three
 * FrontBackStepState objects it returns a DetectionConfiguration that pairs faceDetector and
 * textDetector with a rotation direction and a filter tree, and it leaves barcode detection unset.
 * Every region the filters test is cut from the id frame rectangle, either directly, through the
 * shared headArea, or through IdFrameRectUtil's outer frame rectangle, which is sized against the
 * image. Filters are nested with FilterOps.combine, MatchAllFilter and NegateFilter, and
 * createNumberFilter supplies one regex-based CustomFilter. Any other step object is rejected with
 * an exception.
 */
package io.nordario.app.verification.shooting.detector.factory.impl

import android.graphics.Rect
import android.util.Range
import io.nordario.app.camera.ImageMetadata
import io.nordario.app.verification.shooting.Detection
import io.nordario.app.verification.shooting.detector.DetectionConfiguration
import io.nordario.app.verification.shooting.detector.base.CustomFilter
import io.nordario.app.verification.shooting.detector.base.FilterOps
import io.nordario.app.verification.shooting.detector.base.MatchAllFilter
import io.nordario.app.verification.shooting.detector.base.NegateFilter
import io.nordario.app.verification.shooting.detector.base.RotationDirection
import io.nordario.app.verification.shooting.detector.factory.IdFrameRectUtil
import io.nordario.app.verification.shooting.detector.filter.FaceFilter
import io.nordario.app.verification.shooting.detector.filter.RectRelationFilter
import io.nordario.app.verification.shooting.detector.filter.TextFilter
import io.nordario.app.verification.shooting.detector.ocr.RecognizedText
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepOne
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepState
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepThree
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepTwo

/**
 * Adds no fields of its own, so each call builds fresh rectangles and filters from its arguments.
 */
@Suppress("MagicNumber")
internal class DriversLicenseDetectionConfigFactory : BaseIdDocumentDetectionConfigFactory() {

    /**
     * Inclusive android.util.Range bounds handed to FaceFilter. NARROW_RANGE, -5 to 5, sits under
     * NegateFilter in step one, and WIDE_RANGE, -5 to 15, is used in step three. They are separate
     * objects from the equal-valued ranges in ScaledDetectorFactory.
     */
    companion object {
        val NARROW_RANGE = Range(-5, 5)
        val WIDE_RANGE = Range(-5, 15)
    }

    /**
     * Recomputes every region from idFrameRect on each call, so a moved or resized frame takes
     * effect on the next configuration.
     */
    override fun createDetector(
        state: FrontBackStepState,
        imageMetadata: ImageMetadata,
        idFrameRect: Rect
    ): DetectionConfiguration {
        // Built from the frame and the full image size. Steps two and three read its
        // outerFrameRect, and step one does not touch it.
        val idFrameRectUtil = IdFrameRectUtil(idFrameRect, imageMetadata.imageSize)

        // Middle half of the frame across and its top third down. It is used by the step-one text
        // check and by the face filters of steps two and three. Example: frame (0, 0, 400, 300)
        // gives (100, 0, 300, 100). The divisions are integer, so remainders are dropped.
        val headArea = Rect(
            idFrameRect.left + idFrameRect.width() / 4,
            idFrameRect.top,
            idFrameRect.right - idFrameRect.width() / 4,
            idFrameRect.top + idFrameRect.height() / 3
        )


        // Matches the step singletons by equality. Any other state falls to the else branch and
        // throws IllegalArgumentException naming the step.
        return when (state) {
            // Step one runs the face and text detectors with opposite rotations. Faces go through
            // NegateFilter around the narrow-range FaceFilter. Text must satisfy both
            // MatchAllFilter entries: text with minimum length 10 and two words, checked with
            // ContainAny against the frame's left half, and text checked with IntersectAny against
            // headArea.
            FrontBackStepOne.INSTANCE -> DetectionConfiguration(
                null,

                faceDetection = Detection(
                    detector = faceDetector,
                    rotationDirection = RotationDirection.COUNTERCLOCKWISE.reverse(),

                    filter = NegateFilter(
                        FaceFilter(
                            NARROW_RANGE
                        )
                    )
                ),
                textDetection = Detection(
                    detector = textDetector,
                    rotationDirection = RotationDirection.COUNTERCLOCKWISE,
                    filter = MatchAllFilter(
                        listOf(
                            FilterOps.combine(
                                TextFilter(
                                    filterMinimumTextLength = 10,
                                    minWords = 2
                                ),
                                RectRelationFilter(
                                    Rect(
                                        idFrameRect.left,
                                        idFrameRect.top,
                                        idFrameRect.left + idFrameRect.width() / 2,
                                        idFrameRect.bottom
                                    ), RectRelationFilter.RectRelation.ContainAny
                                )
                            ),
                            RectRelationFilter(
                                headArea,
                                RectRelationFilter.RectRelation.IntersectAny
                            ),

                            )
                    ),
                ),
                barcodeDetection = null
            )

            // Step two uses clockwise rotation for both detectors. A face is checked with
            // ContainAny against headArea. Text must satisfy both entries: length-10, two-word
            // text that also holds a ten-digit run, in the lower right of the outer frame, and
            // three-word text of any length tested with IntersectAny against its lower left.
            FrontBackStepTwo.INSTANCE -> {
                // initializes the lazy inner frame rect
                idFrameRectUtil.innerFrameRect
                DetectionConfiguration(
                    null,
                    faceDetection = Detection(
                        detector = faceDetector,
                        rotationDirection = RotationDirection.CLOCKWISE,
                        filter = RectRelationFilter(
                            headArea,
                            RectRelationFilter.RectRelation.ContainAny
                        )
                    ),
                    textDetection = Detection(
                        detector = textDetector,
                        rotationDirection = RotationDirection.CLOCKWISE,
                        filter = MatchAllFilter(
                            listOf(
                                FilterOps.combine(
                                    FilterOps.combine(
                                        TextFilter(
                                            filterMinimumTextLength = 10,
                                            minWords = 2
                                        ),
                                        createNumberFilter(
                                            Regex("\\d{10}")
                                        )
                                    ),
                                    RectRelationFilter(
                                        targetRect = idFrameRectUtil.outerFrameRect.let {
                                            // Right half of the outer frame below its top third.
                                            // For an outer frame (0, 0, 400, 300) this is (200,
                                            // 100, 400, 300).
                                            Rect(
                                                it.left + it.width() / 2,
                                                it.top + it.height() / 3,
                                                it.right,
                                                it.bottom
                                            )
                                        },
                                        rectRelation = RectRelationFilter.RectRelation.ContainAny
                                    ),
                                ),

                                FilterOps.combine(
                                    TextFilter(
                                        filterMinimumTextLength = 0,
                                        minWords = 3,
                                    ),
                                    RectRelationFilter(
                                        targetRect = idFrameRectUtil.outerFrameRect.let {
                                            // Mirror of the region above: left half below the top
                                            // third, which is (0, 100, 200, 300) for the same 400
                                            // by 300 outer frame.
                                            Rect(
                                                it.left,
                                                it.top + it.height() / 3,
                                                it.right - it.width() / 2,
                                                it.bottom
                                            )
                                        }, rectRelation = RectRelationFilter.RectRelation.IntersectAny
                                    ),
                                    )
                            )
                        )

                    ),
                    barcodeDetection = null
                )
            }

            // Step three combines headArea containment with the wide-range FaceFilter. That filter
            // is passed positionally as Detection's third argument, so it depends on parameter
            // order. Text needs three words and is checked with ContainAll against the whole outer
            // frame rather than a sub-region.
            FrontBackStepThree.INSTANCE -> DetectionConfiguration(
                null,
                faceDetection = Detection(
                    detector = faceDetector,
                    rotationDirection = RotationDirection.CLOCKWISE,
                    FilterOps.combine(
                        RectRelationFilter(
                            headArea,
                            RectRelationFilter.RectRelation.ContainAny
                        ), FaceFilter(WIDE_RANGE)
                    ),
                ),
                textDetection = Detection(
                    detector = textDetector,
                    rotationDirection = RotationDirection.CLOCKWISE,
                    filter = FilterOps.combine(
                        TextFilter(
                            filterMinimumTextLength = 0,
                            minWords = 3
                        ),
                        RectRelationFilter(
                            idFrameRectUtil.outerFrameRect,
                            RectRelationFilter.RectRelation.ContainAll
                        ),
                    )
                ),
                barcodeDetection = null
            )
            else -> throw IllegalArgumentException("no detection for step $state")
        }
    }

    /**
     * Wraps a regex test in a CustomFilter. An item passes when any substring of its text matches,
     * so with \d{10} the text "ID 0123456789X" passes and the nine-digit "012345678" fails. The
     * cast throws ClassCastException if the filter meets an item that is not RecognizedText. The
     * second argument is left null.
     */
    private fun createNumberFilter(regex: Regex): CustomFilter =
        CustomFilter({ item -> regex.containsMatchIn((item as RecognizedText).text) }, null)
}
