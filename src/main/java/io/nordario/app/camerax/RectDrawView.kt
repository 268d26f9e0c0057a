/*
 * Draws rectangles over the camera preview on a transparent SurfaceView kept above other views. A
 * background thread repeatedly clears the surface and redraws the current rectList plus an FPS
 * label. surfaceCreated starts that thread, and surfaceDestroyed stops and joins it, with the
 * volatile isAttached flag as the shared stop signal. Rectangles are given in preview coordinates
 * and scaled by factors that updateScale recomputes whenever previewSize or the surface size
 * changes.
 */
package io.nordario.app.camerax

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Size
import android.view.SurfaceHolder
import android.view.SurfaceView
import io.nordario.app.library.common.timber.Timber

@Suppress("unused")
class RectDrawView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    SurfaceView(context, attrs, defStyle), SurfaceHolder.Callback, Runnable {

    companion object {
        const val TAG = "RectDrawView"
    }

    private var surfaceHolder: SurfaceHolder? = null
    /**
     * Written on the UI thread and read by the drawing loop; volatile makes the loop see false, so
     * the join in surfaceDestroyed returns.
     */
    @Volatile
    private var isAttached: Boolean = false
    private var previewSizeValue: Size? = null
    private var size: Size? = null
    private var thread: Thread? = null
    /**
     * These stay at 1 until both sizes are known, so rectangles are drawn unscaled until then.
     */
    private var scaleWidth = 1f
    private var scaleHeight = 1f

    // 白枠用ペイント
    private val rectPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
    }
    // 48px text ホワイトで縁ドリで FPSを表示するペイント
    private val fpsTextPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL_AND_STROKE
        textSize = 48f
    }
    // FPS 計測
    private val fps = FpsCounter()

    // 幅と高さを入れ替えて保持する (null は無視する)
    var previewSize: Size?
        get() {
            return previewSizeValue
        }
        set(value) {
            if (value == null) {
                return
            }
            // For example, a 640 by 480 size is stored as 480 by 640.
            previewSizeValue = Size(
                value.height,
                value.width
            )
            updateScale()
        }

    private var rectListValue: List<Rect> = listOf()
    var rectList: List<Rect>
        get() {
            return rectListValue
        }
        set(value) {
            // An empty list is ignored, so the last non-empty list keeps being drawn.
            if (value.isEmpty()) {
                return
            }
            rectListValue = value
        }

    init {
        holder.addCallback(this)
        setZOrderOnTop(true)
    }

    private fun scale(rect: Rect, width: Float, height: Float): RectF {
        val rectf = RectF(rect)
        return RectF(rectf.left * width, rectf.top * height, rectf.right * width, rectf.bottom * height)
    }

    private fun setSize(value: Size?) {
        size = value
        updateScale()
    }

    private fun updateScale() {
        val curSize = size
        val curPreviewSize = previewSizeValue
        if (curSize == null || curPreviewSize == null) {
            return
        }
        // Example: a 1080 by 1440 surface over a stored 480 by 640 preview gives 2.25 on both
        // axes, so Rect(100, 100, 200, 200) is drawn from 225 to 450.
        scaleWidth = curSize.width.toFloat() / curPreviewSize.width
        scaleHeight = curSize.height.toFloat() / curPreviewSize.height
        Timber.tag(TAG).d("size=$curSize, previewSize=$curPreviewSize")
        Timber.tag(TAG).d("scaleWidth=$scaleWidth, scaleHeight=$scaleHeight")
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        setSize(Size(width, height))
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceHolder = holder
        isAttached = true
        thread = Thread(this).also {
            it.start()
        }
        // A transparent format together with setZOrderOnTop leaves everything but the drawn shapes
        // showing the views beneath.
        holder.setFormat(PixelFormat.TRANSPARENT)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        isAttached = false
        // Blocks the UI thread until the loop exits, so the holder is cleared only after the
        // thread has stopped using it.
        thread?.join()
        surfaceHolder = null
        thread = null
    }

    override fun run() {
        while (isAttached) {
            // With no rectangles the loop spins without drawing or sleeping.
            if (rectListValue.isEmpty()) {
                continue
            }
            surfaceHolder?.let { holder ->
                val canvas: Canvas = holder.lockCanvas() ?: return@let
                // Clearing first erases the previous frame's rectangles.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR)
                // 枠を表示する
                rectListValue.forEach { rect ->
                    canvas.drawRect(
                        scale(
                            rect,
                            scaleWidth,
                            scaleHeight
                        ),
                        rectPaint,
                    )
                }
                // FPS を表示する
                canvas.drawText("fps:${fps.current()}", 0f, 100f, fpsTextPaint)
                holder.unlockCanvasAndPost(canvas)
                fps.countFrame()
            }
        }
    }
}
