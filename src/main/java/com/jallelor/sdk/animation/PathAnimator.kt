/*
 * Computes points along a fixed closed loop of four cubic curves, scaled and shifted by a settable
 * scale and offset. Callers set the scale and offset, then sample positions by progress. The
 * PathMeasure used for sampling is built only once, from buildPath(), on the first getPositionAt
 * call.
 */
package com.jallelor.sdk.animation

import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF

internal class PathAnimator {

    /**
     * This is lazy, so the measure uses whatever scale and offset are set before the first sample.
     * Later setOffset or setScale calls change what buildPath() returns but not this measure.
     * forceClosed is true.
     */
    private val pathMeasureLazy = lazy { PathMeasure(buildPath(), true) }
    private val pathMeasure by pathMeasureLazy

    private val offset = PointF(0f, 0f)
    private var scale = 1f

    fun setOffset(x: Float, y: Float) {
        offset.set(x, y)
    }

    fun setScale(scale: Float) {
        this.scale = scale
    }

    fun buildPath(): Path = createPath(scale, offset.x, offset.y)

    /**
     * Progress is a fraction of the path length: 0.5 on a path of length 1000 reads the point at
     * distance 500. PathMeasure pins distances outside 0..length to the ends. Returns x, then y.
     */
    fun getPositionAt(progress: Float): FloatArray = floatArrayOf(0f, 0f).also {
        pathMeasure.getPosTan(pathMeasure.length * progress, it, null)
    }

    fun isOffsetZero(): Boolean = offset.length() == 0f

    /**
     * Creates a Path object for animation
     */
    private fun createPath(scale: Float, xOffset: Float, yOffset: Float): Path = Path().apply {
        // Each coordinate is base * scale + offset, so with scale 2 and offset (10, 20) the start
        // (150, 0) becomes (310, 20).
        moveTo(
            150f * scale + xOffset,
            0f * scale + yOffset
        )
        // The curves pass through (300, 190.4), (150, 400) and (0, 190.4) and return to the start,
        // spanning 300 by 400 units before scaling.
        cubicTo(
            273.57f * scale + xOffset,
            0f * scale + yOffset,
            300f * scale + xOffset,
            83.12f * scale + yOffset,
            300f * scale + xOffset,
            190.4f * scale + yOffset
        )
        cubicTo(
            300f * scale + xOffset,
            295.52f * scale + yOffset,
            245.49f * scale + xOffset,
            400f * scale + yOffset,
            150f * scale + xOffset,
            400f * scale + yOffset
        )
        cubicTo(
            54.51f * scale + xOffset,
            400f * scale + yOffset,
            0f * scale + xOffset,
            297.68f * scale + yOffset,
            0f * scale + xOffset,
            190.4f * scale + yOffset
        )
        cubicTo(
            0f * scale + xOffset,
            83.12f * scale + yOffset,
            26.43f * scale + xOffset,
            0f * scale + yOffset,
            150f * scale + xOffset,
            0f * scale + yOffset
        )
    }

}
