package io.nordario.app.verification.shooting.camera.view

/**
 * Colours and stroke sizes of the debug overlay's graphics.
 */
data class Palette(
    val color: Int,
    val boxStrokeWidth: Float,
    val textSize: Float,
    val textStrokeWidth: Float,
)
