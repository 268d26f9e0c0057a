package io.nordario.app.verification.shooting.detector.filter

import android.graphics.Rect
import io.nordario.app.verification.shooting.detector.factory.impl.QrCodeResultFilter
import io.nordario.app.verification.shooting.detector.ocr.RecognizedText
import io.nordario.app.verification.shooting.normal.ShootingError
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
}
