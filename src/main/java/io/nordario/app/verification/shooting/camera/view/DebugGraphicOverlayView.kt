/*
 * Collects overlay graphics in a lock-guarded set and draws them over the camera preview,
 * recomputing the preview-to-view scale on every draw. Callers pass the preview size and lens
 * facing through setCameraInfo, then add rectangles with drawRectangle or other graphics with
 * addGraphic. Clearing, adding and setCameraInfo each post an invalidate, so onDraw later runs on
 * the UI thread. Graphics read widthScaleFactor and facing back from this view to map image
 * coordinates. The shared lock keeps the set and the preview size from changing in the middle of a
 * draw.
 */
package io.nordario.app.verification.shooting.camera.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.hardware.Camera
import android.util.AttributeSet
import android.view.View

import io.nordario.app.camera.view.DebugGraphicOverlay
import io.nordario.app.domain.model.document.CameraLensFacing
import io.nordario.app.verification.shooting.camera.view.debug.BoundingBoxGraphic

/**
 * A view which renders a series of custom graphics to be overlaid on top of an associated preview
 * (i.e., the camera preview). The creator can add graphics objects and clear them, triggering the
 * appropriate drawing and invalidation within the view.
 */
class DebugGraphicOverlayView(context: Context, attrs: AttributeSet?) :
    View(context, attrs), DebugGraphicOverlay {
    /**
     * Shared by the add, clear and setCameraInfo callers and by onDraw on the UI thread.
     */
    private val lock = Any()

    private var previewWidth = 0
    /**
     * Ratio of view width to preview width, written only in onDraw. It stays at 1.0 until both
     * preview dimensions are nonzero; for example, a 480 px preview in a 1080 px view gives 2.25.
     */
    var widthScaleFactor = 1.0f
        private set
    private var previewHeight = 0
    private var heightScaleFactor = 1.0f
    /**
     * Holds a Camera.CameraInfo constant, not a CameraLensFacing. OverlayGraphic.translateX
     * mirrors x when this is the front value.
     */
    var facing = Camera.CameraInfo.CAMERA_FACING_BACK
        private set
    /**
     * As a HashSet, it keeps a graphic that is equal to one already present only once, and it
     * iterates in no particular order.
     */
    private val graphics: MutableSet<OverlayGraphic> = HashSet()

    /**
     * Read only when drawRectangle builds a graphic, so changing it does not recolour graphics
     * that were already added.
     */
    @Volatile
    var palette: Palette = DEFAULT_PALETTE

    fun clearGraphics() {
        synchronized(lock) { graphics.clear() }
        postInvalidate()
    }

    fun addGraphic(graphic: OverlayGraphic) {
        synchronized(lock) { graphics.add(graphic) }
        postInvalidate()
    }

    override fun drawRectangle(rect: Rect) {
        val rectangleGraphic = BoundingBoxGraphic(this, palette, rect)
        addGraphic(rectangleGraphic)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        synchronized(lock) {
            // Skips the division before setCameraInfo has supplied a size, so the previous factors
            // are kept instead of dividing by zero.
            if (previewWidth != 0 && previewHeight != 0) {
                widthScaleFactor = width.toFloat() / previewWidth.toFloat()
                heightScaleFactor = height.toFloat() / previewHeight.toFloat()
            }
            for (graphic in graphics) {
                graphic.draw(canvas)
            }
        }
    }

    fun setCameraInfo(previewWidth: Int, previewHeight: Int, facing: CameraLensFacing) {
        synchronized(lock) {
            this.previewWidth = previewWidth
            this.previewHeight = previewHeight
            // Translates the domain enum into the legacy camera constant that translateX compares
            // against.
            this.facing = when (facing) {
                CameraLensFacing.LENS_FACING_BACK -> Camera.CameraInfo.CAMERA_FACING_BACK
                CameraLensFacing.LENS_FACING_FRONT -> Camera.CameraInfo.CAMERA_FACING_FRONT
            }
        }
        postInvalidate()
    }

    override fun toString(): String {
        return "previewWidth:" + previewWidth + ", previewHeight:" + previewHeight + ", \"facing: " + facing + "\n" +
                "getWidth():" + width + ", getHeight():" + height + "\n" +
                "widthScaleFactor:" + widthScaleFactor + ", heightScaleFactor:" + heightScaleFactor
    }

    companion object {
        val DEFAULT_PALETTE = Palette(
            color = Color.CYAN,
            boxStrokeWidth = 5.0f,
            textSize = 54.0f,
            textStrokeWidth = 4.0f
        )
    }
}
