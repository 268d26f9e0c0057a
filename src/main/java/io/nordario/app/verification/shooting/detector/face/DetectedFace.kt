/*
 * Pairs one face found by ML Kit with the bitmap it was found in, and exposes the face's box
 * through BoundsProvider for code that works on generic bounds.
 */
package io.nordario.app.verification.shooting.detector.face

import android.graphics.Bitmap
import android.graphics.Rect

import com.google.mlkit.vision.face.Face

import io.nordario.app.verification.shooting.detector.base.BoundsProvider

internal data class DetectedFace(
    val faceId: Int,
    val boundingBox: Rect,
    val tilt: Float,
    val smilingProbability: Float?,
    val mlKitFace: Face,
    val bitmap: Bitmap
) : BoundsProvider {
    override fun getBounds(): Rect = boundingBox

    /**
     * Labels the output "Face(...)" instead of using the class name.
     */
    override fun toString(): String =
        "Face(id=$faceId, boundingBox=$boundingBox, tilt=$tilt, smilingProbability=$smilingProbability, " +
            "mlKitFace=$mlKitFace, bitmap=$bitmap)"
}
