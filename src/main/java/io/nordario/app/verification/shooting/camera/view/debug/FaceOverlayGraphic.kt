/*
 * Draws one detected face on the debug overlay: a dot at the face centre, labels with the tracking
 * id and the smiling and eye-open probabilities, a box, and a dot for each landmark the detector
 * returned. The centre comes from the wrapper's bounds and is mapped to view space with translateX
 * for x. The box size and the landmarks come from the ML Kit face. All three paints take the
 * palette color. eyeOrder decides which eye's label goes on which side of the centre.
 */
package io.nordario.app.verification.shooting.camera.view.debug

import android.graphics.Canvas
import android.graphics.Paint

import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceLandmark

import io.nordario.app.verification.shooting.camera.view.DebugGraphicOverlayView
import io.nordario.app.verification.shooting.camera.view.OverlayGraphic
import io.nordario.app.verification.shooting.camera.view.Palette
import io.nordario.app.verification.shooting.detector.face.DetectedFace

internal class FaceOverlayGraphic(
    overlay: DebugGraphicOverlayView, palette: Palette, val face: DetectedFace, private val eyeOrder: Int
) : OverlayGraphic(overlay) {
    private val facePositionPaint: Paint
    private val idPaint: Paint
    private val boxPaint: Paint

    init {
        facePositionPaint = Paint()
            .apply {
                color = palette.color
            }

        idPaint = Paint().apply {
            color = palette.color
            // idPaint is also the fill for the landmark dots, so changing its style or color
            // changes them too.
            textSize = 40.0f
        }

        boxPaint = Paint().apply {
            color = palette.color
            style = Paint.Style.STROKE
            strokeWidth = palette.boxStrokeWidth
        }
    }

    override fun draw(canvas: Canvas) {
        val mlkitFace = face.mlKitFace
        val x = translateX(face.bounds.centerX().toFloat())
        val y = scaleForDisplay(face.bounds.centerY().toFloat())

        canvas.drawCircle(x, y, 10.0f, facePositionPaint)
        canvas.drawText("id: " + mlkitFace.trackingId, x + ID_X_OFFSET, y + ID_Y_OFFSET, idPaint)
        // %.2f turns a probability such as 0.8731 into 0.87 using the default locale; a null
        // probability prints as null.
        canvas.drawText("happiness: " + String.format("%.2f", mlkitFace.smilingProbability), x + HAPPINESS_X_OFFSET, y - ID_Y_OFFSET, idPaint)

        // eyeOrder decides which eye's label is drawn on the right side of the face
        if(eyeOrder == 1){
            canvas.drawText("right eye: " + String.format("%.2f", mlkitFace.rightEyeOpenProbability), x - ID_X_OFFSET, y, idPaint)
            canvas.drawText("left eye: " + String.format("%.2f", mlkitFace.leftEyeOpenProbability), x + EYE_X_OFFSET, y, idPaint)
        }else {
            canvas.drawText("left eye: " + String.format("%.2f", mlkitFace.leftEyeOpenProbability), x - ID_X_OFFSET, y, idPaint)
            canvas.drawText("right eye: " + String.format("%.2f", mlkitFace.rightEyeOpenProbability), x + EYE_X_OFFSET, y, idPaint)
        }

        // Half the width and height give a box centred on the mapped centre. For example, a
        // 200x300 box uses scaleWidth(100) and scaleWidthForDisplay(150).
        val xOffset = scaleWidth(mlkitFace.boundingBox.width() / 2.0f)
        val yOffset = scaleWidthForDisplay(mlkitFace.boundingBox.height() / 2.0f)
        canvas.drawRect(x - xOffset, y - yOffset, x + xOffset, y + yOffset, boxPaint)
        drawLandmark(canvas, mlkitFace, FaceLandmark.MOUTH_BOTTOM)
        drawLandmark(canvas, mlkitFace, FaceLandmark.LEFT_CHEEK)
        drawLandmark(canvas, mlkitFace, FaceLandmark.LEFT_EAR)
        drawLandmark(canvas, mlkitFace, FaceLandmark.MOUTH_LEFT)
        drawLandmark(canvas, mlkitFace, FaceLandmark.LEFT_EYE)
        drawLandmark(canvas, mlkitFace, FaceLandmark.NOSE_BASE)
        drawLandmark(canvas, mlkitFace, FaceLandmark.RIGHT_CHEEK)
        drawLandmark(canvas, mlkitFace, FaceLandmark.RIGHT_EAR)
        drawLandmark(canvas, mlkitFace, FaceLandmark.RIGHT_EYE)
        drawLandmark(canvas, mlkitFace, FaceLandmark.MOUTH_RIGHT)
    }

    /**
     * getLandmark returns null for a landmark the detector did not find, and that landmark is
     * skipped. A face can therefore show anywhere from 0 to 10 dots.
     */
    private fun drawLandmark(canvas: Canvas, mlkitFace: Face, landmarkType: Int) {
        val faceLandmark = mlkitFace.getLandmark(landmarkType)

        faceLandmark?.apply {
            val point = position
            canvas.drawCircle(translateX(point.x), scaleWidthForDisplay(point.y), 10.0f, idPaint)
        }
    }

    companion object {

        /**
         * Offsets in view pixels from the mapped face centre. Negative x values move text to the
         * left.
         */
        private const val ID_Y_OFFSET = 50.0f
        private const val ID_X_OFFSET = -50.0f
        private const val EYE_X_OFFSET = -300.0f
        private const val HAPPINESS_X_OFFSET = -150.0f
    }
}
