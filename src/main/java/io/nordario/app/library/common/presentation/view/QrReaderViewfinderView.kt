/*
 * A subclass of the scanner's ViewfinderView whose onDraw darkens the area around the framing
 * rectangle and draws the qr_finder bitmap at its top-left corner in place of the library's own
 * frame drawing. Nothing is drawn until both the framing rect and the preview size are known.
 */
package io.nordario.app.library.common.presentation.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import com.journeyapps.barcodescanner.ViewfinderView
import io.nordario.app.library.common.R

/**
 * [ViewfinderView]を継承したクラス
 * 目的は読み取りマークを差し替えること
 */
class QrReaderViewfinderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewfinderView(context, attrs) {

    /**
     * Decoded once for each view and reused on every draw.
     */
    private val frameBitmap: Bitmap = BitmapFactory.decodeResource(
        resources,
        R.drawable.qr_finder);

    @SuppressLint("CanvasSize")
    override fun onDraw(canvas: Canvas) {
        refreshSizes()
        val fr = framingRect
        val pre = previewSize
        if (fr == null || pre == null) {
            return
        }
        val frame = RectF(fr)

        val width = canvas.width
        val height = canvas.height

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.color = if (resultBitmap != null) resultColor else maskColor
        // Four rectangles cover the areas above, left of, right of and below the frame; the +1
        // offsets keep the frame's right and bottom edges uncovered.
        canvas.drawRect(0f, 0f, width.toFloat(), frame.top, paint)
        canvas.drawRect(0f, frame.top, frame.left, frame.bottom + 1, paint)
        canvas.drawRect(
            frame.right + 1, frame.top, width.toFloat(),
            frame.bottom + 1, paint
        )
        canvas.drawRect(0f, frame.bottom + 1, width.toFloat(), height.toFloat(), paint)

        // Shifts the bitmap slightly outside the frame; for example, at density 2 it starts 8.5 px
        // up and to the left.
        val fg: Float = 0.5f + 4 * resources.displayMetrics.density
        canvas.drawBitmap(frameBitmap, frame.left - fg, frame.top - fg, paint)
    }
}
