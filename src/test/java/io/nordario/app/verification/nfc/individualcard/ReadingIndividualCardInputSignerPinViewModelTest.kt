/*
 * Robolectric tests of the signer password rules in
 * `ReadingIndividualCardInputSignerPinViewModel`. `filterPin` returns null to keep the typed text
 * as is, or a filtered, uppercased copy of the same kind. `isEnabledButton` follows `pinInput` and
 * enables the next button only for 6 to 16 uppercase letters or digits.
 */
package io.nordario.app.verification.nfc.individualcard

import android.text.SpannableString
import io.nordario.app.domain.MapMemoryStore
import io.nordario.app.domain.usecase.ProcessManagementUseCaseImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The signer password rules of the My Number card screen: input filter and the next button. */
@RunWith(RobolectricTestRunner::class)
class ReadingIndividualCardInputSignerPinViewModelTest {

    /**
     * Backed by an in-memory store, so no process state is shared with other tests.
     */
    private val viewModel = ReadingIndividualCardInputSignerPinViewModel(
        RuntimeEnvironment.getApplication(),
        ProcessManagementUseCaseImpl(MapMemoryStore()),
    )

    @Test
    fun theFilterUppercasesAndDropsAllButLettersAndDigits() {
        assertEquals("AB1", viewModel.filterPin("ab-1", 0).toString())
        // Spanned input keeps being Spanned.
        assertTrue(viewModel.filterPin(SpannableString("x y"), 0) is SpannableString)
    }

    @Test
    fun inputThatIsAlreadyValidIsLeftAsTyped() {
        // Null means the typed text is accepted unchanged; an empty string needs no change either.
        assertNull(viewModel.filterPin("AB12", 0))
        assertNull(viewModel.filterPin("", 0))
    }

    @Test
    fun theNextButtonNeedsSixToSixteenUppercaseLettersOrDigits() {
        val states = mutableListOf<Boolean>()
        // `observeForever` needs no lifecycle. The list ends up with exactly one entry per input
        // set below.
        viewModel.isEnabledButton.observeForever { states += it }
        listOf("AB12C", "AB12CD", "A".repeat(16), "A".repeat(17), "ab12cd").forEach { viewModel.pinInput.value = it }
        // Traced by length and case: 5 characters is too short, 6 and 16 pass, 17 is too long, and
        // lowercase fails even at 6.
        assertEquals(listOf(false, true, true, false, false), states)
    }
}
