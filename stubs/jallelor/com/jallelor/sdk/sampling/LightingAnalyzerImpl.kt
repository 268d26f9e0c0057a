// Stand-in for the capture SDK's lighting-analysis engine, which is not in the tree (see the class comment).
package com.jallelor.sdk.sampling

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import com.jallelor.sdk.analysis.AnalysisResult
import com.jallelor.sdk.cameray.CameraSdk
import com.jallelor.sdk.canny.CannyResult
import com.jallelor.sdk.canny.CannyState
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.frame.ExifData
import com.jallelor.sdk.profile.DeviceProfileAdapter

/**
 * Stand-in for the SDK's lighting-analysis engine (not in the tree): judges a frame by the mean
 * luminance of the face in it against the claim's "minLuminance"/"maxLuminance" (40 and 220 when
 * absent): no face, too dark, too bright or ready. It asks the camera for a photo with locked
 * exposure once, at the first frame, while the exposure is not locked.
 */
class LightingAnalyzerImpl(
    context: Context,
    private val cameraSdk: CameraSdk,
    private val settings: ClaimResponse.LightingSettings,
    private val listener: LightingAnalyzer.LightingAnalyzerListener,
    private val deviceProfile: DeviceProfileAdapter,
) : LightingAnalyzer {

    private val minLuminance = settings.values["minLuminance"] ?: 40.0
    private val maxLuminance = settings.values["maxLuminance"] ?: 220.0
    private var exposureLocked = false
    private var photoRequested = false
    var focalLength: Float? = null; private set
    var exif: ExifData? = null; private set

    override var status: String? = null; private set
    override var score: Double? = null; private set
    override var lastFrame: Bitmap? = null; private set

    override fun analyzeFrame(bitmap: Bitmap, feature: FaceFeature?): AnalysisResult {
        if (bitmap.width == 0 || bitmap.height == 0) throw LightingAnalysisException("Empty frame")
        if (!exposureLocked && !photoRequested) {
            photoRequested = true
            listener.takePhotoAndLockExposure()
        }
        val luminance = luminanceOf(bitmap, RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()))
        val faceLuminance = feature?.let { luminanceOf(bitmap, it.bounds) } ?: luminance
        val state = when {
            feature == null -> CannyState.NO_FACE
            faceLuminance < minLuminance -> CannyState.TOO_DARK
            faceLuminance > maxLuminance -> CannyState.TOO_BRIGHT
            else -> CannyState.READY
        }
        status = state.eventName
        score = faceLuminance / 255.0
        lastFrame = bitmap
        return CannyResult(state, Stage(luminance, faceLuminance))
    }

    private fun luminanceOf(bitmap: Bitmap, area: RectF): Double {
        val left = area.left.toInt().coerceIn(0, bitmap.width - 1)
        val top = area.top.toInt().coerceIn(0, bitmap.height - 1)
        val right = area.right.toInt().coerceIn(left + 1, bitmap.width)
        val bottom = area.bottom.toInt().coerceIn(top + 1, bitmap.height)
        val step = maxOf(1, minOf(right - left, bottom - top) / 32)
        var sum = 0.0
        var count = 0
        for (y in top until bottom step step) for (x in left until right step step) {
            val c = bitmap.getPixel(x, y)
            sum += 0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c)
            count++
        }
        return sum / count
    }

    override fun onLightingLow(exif: ExifData) {
        this.exif = exif
    }

    override fun onLightingHigh(focalLength: Float) {
        this.focalLength = focalLength
    }

    override fun onLightingError(exposureLocked: Boolean) {
        this.exposureLocked = exposureLocked
    }
}
