// Stand-in for the capture SDK's native liveness core scanner, which is not in the tree.
package com.jallelor.sdk.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.frame.Frame
import com.jallelor.sdk.frame.FrameSource

/**
 * Stand-in for the SDK's native liveness core. It follows the face frame by frame: at the first
 * face it asks for the crop around it and draws its guide, then asks for one frame of each frame
 * with a face until it has the claim's frame count, reporting the progress; a frame without a
 * face asks for nothing. It answers each frame with its path: "no_face", "scanning", "finished",
 * or "timeout" once no face has been seen for as many frames as the claim's count, five times.
 */
class CoreScanner(
    context: Context,
    private val cameraInfo: FrameSource,
    private val previewSize: Size,
    private var frameSize: Size?,
    config: ClaimResponse.Config,
    private val listener: Listener,
    private val orientation: Orientation,
) {
    interface Listener {
        fun onFrameRequested(frame: Frame, skipStream: Boolean, faceProportionalRectF: RectF)
        fun onCropRequested(cropRect: Rect, cropRectFNormalised: RectF)
        fun drawOverlay(parentRect: Rect?, targetRect: Rect?, faceRect: Rect?, cropRect: Rect?)
        fun onError(exception: Exception)
        fun onProgressUpdate(progress: Double, total: Double)
    }

    /** The frames the scan sends. */
    val frameCount: Int = config.frameCount

    private var requested = 0
    private var framesWithoutFace = 0
    private var cropped = false

    @Volatile
    private var stopped = false

    fun setFrameSize(size: Size?) {
        frameSize = size
    }

    fun processFrame(frame: Frame, bitmap: Bitmap, faceFeature: FaceFeature?, faceRect: Rect): String? {
        if (stopped) return null
        if (requested >= frameCount) return "finished"
        if (faceFeature == null) {
            framesWithoutFace++
            return if (framesWithoutFace > frameCount * 5) "timeout" else "no_face"
        }
        framesWithoutFace = 0
        val face = Rect()
        faceFeature.bounds.roundOut(face)
        val normalised = RectF(
            face.left / bitmap.width.toFloat(), face.top / bitmap.height.toFloat(),
            face.right / bitmap.width.toFloat(), face.bottom / bitmap.height.toFloat(),
        )
        if (!cropped) {
            cropped = true
            // The crop is the face's box grown by half, in the preview's pixels.
            val crop = RectF(normalised).apply { inset(-width() / 4, -height() / 4) }
            crop.intersect(0f, 0f, 1f, 1f)
            listener.onCropRequested(
                Rect((crop.left * previewSize.width).toInt(), (crop.top * previewSize.height).toInt(),
                    (crop.right * previewSize.width).toInt(), (crop.bottom * previewSize.height).toInt()),
                crop,
            )
        }
        val target = frameSize?.let { Rect(it.width / 4, it.height / 4, it.width * 3 / 4, it.height * 3 / 4) }
        listener.drawOverlay(faceRect, target, face, null)
        requested++
        listener.onFrameRequested(frame, false, normalised)
        listener.onProgressUpdate(requested.toDouble(), frameCount.toDouble())
        return if (requested >= frameCount) "finished" else "scanning"
    }

    fun stop() {
        stopped = true
    }
}
