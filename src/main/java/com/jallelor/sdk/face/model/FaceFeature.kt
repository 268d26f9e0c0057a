package com.jallelor.sdk.face.model

import android.graphics.RectF

/** A face found in a frame: where it is, in the frame's pixels, and how the head is turned. */
interface FaceFeature {
    val bounds: RectF
    val pose: FacePose
}

/** A head's turn (yaw), nod (pitch) and tilt (roll), in degrees; all 0 for a head facing the camera. */
data class FacePose(val yaw: Float, val pitch: Float, val roll: Float)
