package io.nordario.app.verification.shooting.normal.randomness.view

import android.widget.ImageView

import io.nordario.app.verification.shooting.camera.view.FrameImageView

data class FaceTarget(
    val frameView: FrameImageView,
    val detectView: ImageView,
    val checkMarkView: ImageView,
    val order: Int,
) {
    /** The face mark shown at this place: its frame, which plays the mark animation once captured. */
    val markView: FrameImageView get() = frameView

    /**
     * The labels here differ from the property names.
     */
    override fun toString(): String =
        "FaceTargetObject(faceFrameImageView=$frameView, faceFrameOnDetectImageView=$detectView" +
            ", checkMarkImageView=$checkMarkView, order=$order)"
}
