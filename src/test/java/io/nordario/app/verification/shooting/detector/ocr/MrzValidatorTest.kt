/*
 * Checks MrzValidator's check-digit arithmetic, field checks and field extraction on a passport's
 * second line, and that one misread digit fails both its own field and the whole line.
 */
package io.nordario.app.verification.shooting.detector.ocr

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MrzValidatorTest {
    // Line 2 of the ICAO 9303 specimen passport.
    private val line2 = "L898902C36UTO7408122F1204159ZE184226B<<<<<10"

    @Test
    fun checkDigitsUseWeights731OverLettersDigitsAndFiller() {
        // 520727 weighted 7,3,1 repeating: 35+6+0+49+6+7 = 103, giving 3.
        assertEquals(3, MrzValidator.computeCheckDigit("520727"))
        // Letters count from A=10, so L=21 and C=12: 147+24+9+56+27+0+14+36+3 = 316, giving 6.
        assertEquals(6, MrzValidator.computeCheckDigit("L898902C3"))
        assertEquals(0, MrzValidator.toNumericValue('<'))
        assertEquals(21, MrzValidator.toNumericValue('L'))
    }

    @Test
    fun specimenLinePassesEveryCheckAndYieldsItsFields() {
        assertTrue(MrzValidator.validateField(line2, MrzValidator.documentNumberRange))
        assertTrue(MrzValidator.validateField(line2, MrzValidator.birthDateRange))
        assertTrue(MrzValidator.validateField(line2, MrzValidator.expiryDateRange))
        assertTrue(MrzValidator.validatePassport(line2))
        // The birth date occupies positions 13–18, with its check digit 2 at 19.
        assertEquals("740812", MrzValidator.extractField(line2, MrzValidator.birthDateRange))
    }

    @Test
    fun aMisreadDigitFailsItsCheck() {
        // Index 14 is the second birth-date digit, so 740812 becomes 750812. The weighted sum goes
        // from 122 to 125, and the computed check 5 no longer matches the stored 2.
        val misread = line2.replaceRange(14, 15, "5")
        assertFalse(MrzValidator.validateField(misread, MrzValidator.birthDateRange))
        assertFalse(MrzValidator.validatePassport(misread))
    }
}
