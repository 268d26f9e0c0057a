/*
 * Checks domain rules. The individual number card's back images are dropped when detected data is
 * converted, and JPKI reading skips a state. Versions compare by number, two-digit MRZ years are
 * resolved, and API dates are read and written as ISO text.
 */
package io.nordario.app.domain.model

import io.nordario.app.domain.extension.format
import io.nordario.app.domain.extension.toLocalDate
import io.nordario.app.domain.extension.toLocalDateTime
import io.nordario.app.domain.model.document.shooting.IndividualCardReadingShootingData
import io.nordario.app.domain.model.document.shooting.IndividualCardReadingShootingData.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import java.io.File

class DomainModelRulesTest {

    @Test
    fun myNumberCardBackIsNotSent() {
        val images = mapOf(DetectType.FRONT to File("f"), DetectType.BACK to File("b"))
        val detected = DetectedData(images, DetectedFramePoint(Point(0, 1), Point(1, 1), Point(0, 0), Point(1, 0)), null, DetectedTime())
        // The same detected images lose their back images for the individual number card but keep
        // them for a driver's license.
        assertEquals(emptyList<File>(), detected.toIdDocumentDetectedData("p", IdDocumentType.IndividualNumberCard).backImages)
        assertEquals(listOf(File("b")), detected.toIdDocumentDetectedData("p", IdDocumentType.DriversLicense).backImages)
    }

    @Test
    fun jpkiReadingSkipsTheMyNumberStateWhenStartedAtSigning() {
        // Starting at the signing state, the next state is already FINISHED, the last one, with
        // nothing after it.
        val data = IndividualCardReadingShootingData.factory(State.SIGN_AND_GET_BASIC_INFO)
        val next = data.nextShootingData()!!
        assertEquals(State.FINISHED, next.state)
        assertTrue(next.isLastState)
        assertNull(next.nextShootingData())
    }

    @Test
    fun appVersionsCompareByNumbersWithPadding() {
        // The parts compare as numbers, so 10 beats 9, and missing trailing parts count as zero,
        // so "1.0" equals "1.0.0".
        assertTrue(AppVersion.Name("1.10") > AppVersion.Name("1.9.9"))
        assertEquals(AppVersion.Name("1.0"), AppVersion.Name("1.0.0"))
    }

    @Test
    fun mrzBirthYearIsNeverInTheFuture() {
        // With today set to 2025-01-01, birth year 99 cannot be 2099, so it becomes 1999; an
        // expiry may lie ahead, so 30 becomes 2030.
        val info = MrzInfo.factory("TK0000000", "991231", "301231", today = LocalDate.of(2025, 1, 1))
        assertEquals(LocalDate.of(1999, 12, 31), info.dateOfBirth)
        assertEquals(LocalDate.of(2030, 12, 31), info.dateOfExpiry)
        // A filler "<" inside the birth date gives no date rather than an exception.
        assertNull(MrzInfo.factory("TK0000000", "99<231", "301231").dateOfBirth)
    }

    @Test
    fun apiDatesReadAndWriteIso() {
        assertEquals("2024-02-29", "2024-02-29".toLocalDate().format())
        // The +09:00 offset is dropped and the local date and time are kept as written.
        assertEquals(LocalDateTime.of(2024, 1, 2, 3, 4, 5), "2024-01-02T03:04:05+09:00".toLocalDateTime())
    }
}
