// Stand-in for the capture SDK's on-device face-detection engine (a native/ML model on a device),
// which cannot run here. getFaceDetectorFactory hands out one engine, "standin": it reports a
// face, the central half of the frame, for any frame that is not blank (all pixels alike), and no
// face for a blank frame. setOmega only keeps the value.
package com.jallelor.sdk.face

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.scanstate.NetworkConfig

fun getFaceDetectorFactory(context: Context, options: NetworkConfig): FaceDetectorFactory =
    FaceDetectorFactory { StandInFaceDetector() }

/** The face the stand-in engine reports. */
data class StandInFace(val bounds: RectF) : FaceFeature

private class StandInFaceDetector : FaceDetector {
    override val name: String = "standin"

    @Volatile
    var omega: Double = 0.0
        private set

    override fun detectFace(bitmap: Bitmap): FaceFeature? {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        if (pixels.all { it == pixels[0] }) return null
        val w = bitmap.width.toFloat()
        val h = bitmap.height.toFloat()
        return StandInFace(RectF(w / 4, h / 4, w * 3 / 4, h * 3 / 4))
    }

    override fun setOmega(omega: Double) {
        this.omega = omega
    }
}
