// Stand-in for the capture SDK's lighting-analysis engine, which is not in the tree (see the class comment).
package com.jallelor.sdk.sampling

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.jallelor.sdk.analysis.AnalysisResult
import com.jallelor.sdk.cameray.CameraSdk
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.frame.ExifData
import com.jallelor.sdk.profile.DeviceProfileAdapter

/**
 * Stand-in for the SDK's lighting-analysis engine (not in the tree): judges a frame by its mean
 * luminance against the claim's "minLuminance"/"maxLuminance" (40 and 220 when absent), and
 * asks the camera for a photo with locked exposure once, at the first frame, while the exposure
 * is not locked.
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
        val step = maxOf(1, minOf(bitmap.width, bitmap.height) / 32)
        var sum = 0.0
        var count = 0
        for (y in 0 until bitmap.height step step) for (x in 0 until bitmap.width step step) {
            val c = bitmap.getPixel(x, y)
            sum += 0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c)
            count++
        }
        val luminance = sum / count
        val verdict = when {
            luminance < minLuminance -> "LOW"
            luminance > maxLuminance -> "HIGH"
            else -> "OK"
        }
        status = verdict
        score = luminance / 255.0
        lastFrame = bitmap
        return AnalysisResult(luminance, verdict)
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
