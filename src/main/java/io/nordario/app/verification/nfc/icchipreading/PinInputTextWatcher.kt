/*
 * Moves focus across the PIN digit fields as each one is filled. Once the last field holds text,
 * it hides the keyboard, stores a four-character PIN in the view model's first or second PIN slot,
 * and picks a next state from the PIN requirement and the shooting data. That state then opens the
 * IC chip reading screen, reopens PIN entry for the second PIN after clearing the fields, or does
 * nothing.
 */
package io.nordario.app.verification.nfc.icchipreading

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.document.shooting.ICReadingShootingData
import io.nordario.app.library.common.extension.hideKeyboard

internal class PinInputTextWatcher(
    private val currentField: EditText,
    private val nextField: EditText?,
    private val fragment: ReadingNfcInputPinFragment,
) : TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // do nothing
    }

    override fun afterTextChanged(editable: Editable?) {
        when {
            // An emptied field, for example after a deletion, keeps focus; any other text moves
            // focus on.
            editable?.toString()?.isEmpty() == true -> return
            else -> currentField.clearFocus()
        }
        nextField?.requestFocus()
        // Only the last field, which has no next field, goes on to check the whole PIN.
        if (nextField != null) return
        fragment.hideKeyboard()
        val enteredPinCode = fragment.enteredPin
        // A PIN of any other length, such as three digits, is not stored, and nothing further
        // happens.
        if (enteredPinCode.length != 4) return
        // The slot's existing error flag is kept; only the code is replaced.
        if (fragment.navArgs.pinCodeState.isFirst) {
            fragment.viewModel.pin1Input = PinCode(enteredPinCode, fragment.viewModel.pin1Input.isError)
        } else {
            fragment.viewModel.pin2Input = PinCode(enteredPinCode, fragment.viewModel.pin2Input.isError)
        }
        val state = when (fragment.viewModel.pinRequirement) {
            VerificationSubmission.Process.OptionRequirement.PIN_0 -> IdleIcChipReadingState.INSTANCE
            VerificationSubmission.Process.OptionRequirement.PIN_1 -> {
                val shootingData = fragment.viewModel.shootingData
                if (shootingData.state == ICReadingShootingData.State.MAIN) {
                    if (fragment.viewModel.pin1Input.code.isEmpty()) ReadingIcChipState.INSTANCE
                    else CompletedIcChipReadingState.INSTANCE
                } else {
                    IdleIcChipReadingState.INSTANCE
                }
            }

            VerificationSubmission.Process.OptionRequirement.PIN_2 -> {
                val shootingData = fragment.viewModel.shootingData
                if (shootingData.state == ICReadingShootingData.State.MAIN) {
                    if (fragment.viewModel.pin1Input.code.isEmpty()) ReadingIcChipState.INSTANCE
                    else if (fragment.viewModel.pinCodeState == PinCodeState.FIRST && fragment.viewModel.pin1Input.code.length == 4 && !fragment.viewModel.pin1Input.isError) {
                        // With a four-character first PIN on the FIRST screen and no error flag,
                        // the flow moves to entering the second PIN.
                        ReadingIcChipErrorState.INSTANCE
                    } else if (fragment.viewModel.pinCodeState == PinCodeState.FIRST && fragment.viewModel.pin1Input.code.length == 4 && fragment.viewModel.pin1Input.isError && fragment.viewModel.pin2Input.isError) {
                        // The same happens when both PIN slots carry an error flag.
                        ReadingIcChipErrorState.INSTANCE
                    } else {
                        CompletedIcChipReadingState.INSTANCE
                    }
                } else {
                    IdleIcChipReadingState.INSTANCE
                }
            }
        }
        when (state) {
            CompletedIcChipReadingState.INSTANCE -> fragment.navigator.showReadIcChipViaNfcFragment()

            ReadingIcChipState.INSTANCE -> {}

            IdleIcChipReadingState.INSTANCE -> {}

            ReadingIcChipErrorState.INSTANCE -> {
                // The fields are emptied before navigating, so the second PIN entry starts from
                // blank inputs.
                fragment.clearPinFields()
                fragment.navigator.showReadingNfcInputPinFragment(PinCodeState.SECOND)
            }
        }
    }
}
