package com.jallelor.sdk.face

import android.content.Context
import android.graphics.Bitmap
import com.jallelor.sdk.face.model.FaceFeature

/** A face-detection engine. */
interface FaceDetector {
    /** The engine's name, reported to the server. */
    val name: String

    fun detectFace(bitmap: Bitmap): FaceFeature?

    fun setOmega(omega: Double)
}

/** Makes the face-detection engine a capture uses. */
fun interface FaceDetectorFactory {
    fun getFaceDetector(context: Context): FaceDetector
}
