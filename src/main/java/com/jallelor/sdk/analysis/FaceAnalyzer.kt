package com.jallelor.sdk.analysis

import android.graphics.Bitmap
import com.jallelor.sdk.face.model.FaceFeature

/** Finds the face in a frame. */
interface FaceAnalyzer {
    suspend fun detectFace(bitmap: Bitmap): FaceFeature?

    /** The claim's omega, which tunes the detector. */
    fun setOmega(omega: Double)

    fun stop()
}
