package com.ixsafen.android.sdk.capture.internal.util

/** A rectangle in float coordinates (left, top, right, bottom). */
data class IxsafenRectF(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    fun width() = right - left
    fun height() = bottom - top
    fun centerX() = (left + right) / 2f
    fun centerY() = (top + bottom) / 2f
}
