package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.viewmodel.mapper

import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF

/** Transforms rectangle from frame coordinates to preview coordinate system
 *
 * Face rectangle position is mapped in proportion of dst / src.
 * Size of new rectangle is scaled according to mean scale factor to keep same proportions.
 *
 * @param srcFrameRect frame rectangle from camera frame
 * @param faceRect face rectangle retrieved from face-tracker
 * @param dstFrameRect rectangle to display over
 * @return face rectangle transformed to dstFrameRect coordinate system
 */
internal class ToPreviewCoordinatesTransformer {
    /**
     * srcFrameRect must have non-zero width and height, or the float divisions yield Infinity or
     * NaN rather than throwing.
     */
    fun transform(
        srcFrameRect: IxsafenRectF,
        faceRect: IxsafenRectF,
        dstFrameRect: IxsafenRectF
    ): IxsafenRectF {
        // Calculate scale based on mean scale factor
        val scale = (dstFrameRect.width() / srcFrameRect.width() +
                dstFrameRect.height() / srcFrameRect.height()) / 2f

        // Scale face box accordingly
        val defaultScaledWidth = faceRect.width() / 2f * scale
        // Example: src 640x480 and dst 1280x720 give scale (2 + 1.5) / 2 = 1.75, so a 100x80 face
        // gets half-sizes 87.5 and 70.
        val defaultScaledHeight = faceRect.height() / 2f * scale

        val mappedFaceRect = IxsafenRectF(
            dstFrameRect.width() * (faceRect.left / srcFrameRect.width()),
            dstFrameRect.height() * (faceRect.top / srcFrameRect.height()),
            dstFrameRect.width() * (faceRect.right / srcFrameRect.width()),
            dstFrameRect.height() * (faceRect.bottom / srcFrameRect.height())
        )
        // Only the centre comes from the per-axis mapping. Continuing the example, face
        // 100,100,200,180 maps to centre 300,210 and returns 212.5,140,387.5,280.
        val centerX = mappedFaceRect.centerX()
        val centerY = mappedFaceRect.centerY()

        return IxsafenRectF(
            centerX - defaultScaledWidth,
            centerY - defaultScaledHeight,
            centerX + defaultScaledWidth,
            centerY + defaultScaledHeight,
        )
    }
}
