/*
 * Draws a front-camera debug overlay onto a Canvas that records every rectangle, to check that a
 * box is scaled from camera size to view size, mirrored horizontally, and the same on each redraw.
 */
package io.nordario.app.verification.shooting.camera.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import io.nordario.app.domain.model.document.CameraLensFacing
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DebugGraphicOverlayViewTest {

    @Test
    fun aBoxIsDrawnMirroredAndScaledInTheSamePlaceEachTime() {
        val overlay = DebugGraphicOverlayView(RuntimeEnvironment.getApplication(), null)
        overlay.layout(0, 0, 1000, 1000)
        overlay.setCameraInfo(500, 500, CameraLensFacing.LENS_FACING_FRONT)
        overlay.drawRectangle(Rect(10, 20, 30, 40))
        val drawn = mutableListOf<RectF>()
        val canvas = object : Canvas() {
            // Each rect is copied, so a later change to the passed object cannot alter what was
            // recorded.
            override fun drawRect(rect: RectF, paint: Paint) { drawn += RectF(rect) }
        }

        repeat(2) { overlay.draw(canvas) }

        // Scale is 1000/500 = 2. x: 10→20, mirrored to 1000−20 = 980, and 30→60→940. y: 20→40 and
        // 40→80. Left stays greater than right after mirroring, and both draws match.
        assertEquals(listOf(RectF(980f, 40f, 940f, 80f), RectF(980f, 40f, 940f, 80f)), drawn)
    }
}
