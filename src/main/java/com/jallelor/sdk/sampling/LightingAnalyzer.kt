package com.jallelor.sdk.sampling

import android.graphics.Bitmap
import com.jallelor.sdk.analysis.AnalysisResult
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.frame.ExifData

/** The lighting analysis of the flash-colour scan, fed with frames and with the camera's exposure facts. */
interface LightingAnalyzer {

    /** What the analysis asks of the camera. */
    interface LightingAnalyzerListener {
        fun takePhotoAndLockExposure()
        fun setExposureLocked(locked: Boolean)
    }

    @Throws(LightingAnalysisException::class)
    fun analyzeFrame(bitmap: Bitmap, feature: FaceFeature?): AnalysisResult?

    /** The camera's new EXIF exposure data. */
    fun onLightingLow(exif: ExifData)

    /** The camera's focal length, once it is ready. */
    fun onLightingHigh(focalLength: Float)

    /** The camera locked or unlocked its exposure. */
    fun onLightingError(exposureLocked: Boolean)

    val status: String?
    val score: Double?
    val lastFrame: Bitmap?
}

/** The lighting analysis could not judge a frame. */
class LightingAnalysisException(message: String, cause: Throwable? = null) : Exception(message, cause)
