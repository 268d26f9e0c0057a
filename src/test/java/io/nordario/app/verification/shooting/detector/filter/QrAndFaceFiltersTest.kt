/*
 * Checks the QR result filter's six-digit rule and its error for each failure, and the face
 * filter's tilt range after rounding.
 */
package io.nordario.app.verification.shooting.detector.filter

import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Range
import com.google.mlkit.vision.face.Face
import io.nordario.app.verification.shooting.detector.face.DetectedFace
import io.nordario.app.verification.shooting.detector.factory.impl.QrCodeResultFilter
import io.nordario.app.verification.shooting.detector.ocr.RecognizedText
import io.nordario.app.verification.shooting.normal.ShootingError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QrAndFaceFiltersTest {
    private fun qr(text: String) = listOf(RecognizedText(text, Rect(0, 0, 10, 10)))

    @Test
    fun qrCodeMustHoldSixDigits() {
        val filter = QrCodeResultFilter()
        assertTrue(filter.matches(qr("123456")))
        assertThrows(ShootingError.NoQR::class.java) { filter.matches(emptyList()) }
        assertThrows(ShootingError.NoPhoto::class.java) { filter.matches(qr("写真なし")) }
        assertThrows(ShootingError.InappropriateQR::class.java) { filter.matches(qr("12345")) }
    }

    @Test
    fun faceFilterKeepsFacesWhoseRoundedTiltIsInRange() {
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        // Each face carries the same rect and tilt in both the DetectedFace and the ML Kit Face.
        // The one-pixel bitmap only fills the required argument.
        fun face(tilt: Float) = Rect(0, 0, 10, 10).let { DetectedFace(1, it, tilt, null, Face(it, 1, tilt, null, null, null, null), bitmap) }
        val faces = listOf(face(4.6f), face(5.5f), face(-5.6f))
        // Tilts are rounded before the range check: 4.6→5 is kept, 5.5→6 and −5.6→−6 fall outside
        // −5..5.
        assertEquals(listOf(faces[0]), FaceFilter(Range(-5, 5)).processDetections(faces))
    }
}
