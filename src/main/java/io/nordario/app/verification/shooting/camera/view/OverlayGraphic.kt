package io.nordario.app.verification.shooting.camera.view

import android.graphics.Canvas
import android.hardware.Camera

/**
 * Base class for a custom graphics object to be rendered within the graphic overlay. Subclass
 * this and implement the [OverlayGraphic.draw] method to define the graphics element. Add
 * instances to the overlay using [DebugGraphicOverlayView.addGraphic].
 */
abstract class OverlayGraphic(val overlay: DebugGraphicOverlayView) {

    /**
     * Draw the graphic on the supplied canvas. Drawing should use [scaleWidth], [scaleForDisplay]
     * and [translateX] to convert image coordinates to view coordinates.
     */
    abstract fun draw(canvas: Canvas)

    /** Adjusts a horizontal value of the supplied value from the image scale to the view scale. */
    fun scaleWidth(imagePixel: Float): Float {
        // The factor is read without the overlay's lock. During draw it matches the current view
        // size, because onDraw refreshes it just before drawing graphics.
        return imagePixel * overlay.widthScaleFactor
    }

    /** Adjusts a horizontal value of the supplied value from the image scale to the view scale for display. */
    fun scaleWidthForDisplay(imagePixel: Float): Float {
        return imagePixel * overlay.widthScaleFactor
    }

    /**
     * Adjusts the x coordinate from the image's coordinate system to the view coordinate system,
     * mirroring it for the front camera.
     */
    fun translateX(x: Float): Float {
        if (overlay.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera image is mirrored. With a view 1080 wide and a scale of 1.5, x =
            // 100 maps to 1080 - 150 = 930.
            return overlay.width - scaleWidth(x)
        } else {
            return scaleWidth(x)
        }
    }

    fun scaleForDisplay(value: Float): Float {
        return scaleWidthForDisplay(value)
    }

}
