package com.jallelor.sdk.contract

import android.graphics.Bitmap
import com.jallelor.sdk.analysis.AnalysisResult
import com.jallelor.sdk.face.model.FaceFeature

/** Judges the lighting of the flash-colour scan's frames and reads the ambient light. */
interface LightingDetectorContract {
    /** The lighting verdict on [bitmap]; null while nothing can judge it yet. */
    fun analyzeFrame(bitmap: Bitmap, feature: FaceFeature?): AnalysisResult?

    val status: String?
    val score: Double?

    /** Ambient light in lux. */
    val lightLevel: Float
    val lastFrame: Bitmap?

    fun stop()
}
