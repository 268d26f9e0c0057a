/*
 * Pairs a captured bitmap with the face place it belongs to.
 */
package io.nordario.app.verification.shooting.normal.randomness

import android.graphics.Bitmap

data class DetectedFace(
    val facePlace: ShootingNormalRandomnessViewModel.FacePlace,
    val bitmap: Bitmap
)
