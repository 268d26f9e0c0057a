/*
 * Reacts to each edit of the card number field by validating the full text and pushing a header
 * type and subtitle into the fragment's input view model. Only afterTextChanged does anything; the
 * other two callbacks are empty.
 */
package io.nordario.app.verification.nfc.residencecard

import android.text.Editable
import android.text.TextWatcher
import io.nordario.app.library.common.presentation.view.MessageHeaderView
import io.nordario.app.verification.R.string as StringResources
import io.nordario.app.verification.common.CommonMarkerDefault
import io.nordario.app.verification.common.CommonMarkerNone
import io.nordario.app.verification.common.IncorrectCharType
import io.nordario.app.verification.common.ValidatableUppercaseInputFilter

class ResidenceCardIdTextWatcher(private val fragment: ReadingResidenceCardInputIdFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /* 番号が変更されるたびに呼び出される */
    override fun afterTextChanged(editable: Editable?) {

        // Read from the fragment on each call instead of being held by the watcher.
        val viewModel = fragment.inputViewModel

        /* 入力された番号を検証し、ヘッダーとサブタイトルを更新する */
        val str = editable.toString()
        // The whole text is revalidated each time, not just the changed part. A null editable is
        // validated as the four-letter text "null".
        val marker = viewModel.validator.validate(str)
        // None and Default both mean no error to show. For IncorrectCharType, the error subtitle
        // follows the reported type: ALPHABET and ALPHANUMERIC share the no-symbols text, and
        // NUMERIC uses the include-numbers one. Any other marker or type leaves header and
        // subtitle as they were.
        when (marker) {
            is CommonMarkerNone,
            is CommonMarkerDefault -> {
                viewModel.messageHeaderType.value = MessageHeaderView.Type.Ok
                viewModel.subTitleId.value = StringResources.nordario__nfcRCNumber_subTitle
            }
            is IncorrectCharType -> when (marker.charType) {
                ValidatableUppercaseInputFilter.CharType.ALPHABET -> {
                    viewModel.messageHeaderType.value = MessageHeaderView.Type.Error
                    viewModel.subTitleId.value = StringResources.nordario__nfcRCNumberError_subTitle_noSymbols
                }
                ValidatableUppercaseInputFilter.CharType.NUMERIC -> {
                    viewModel.messageHeaderType.value = MessageHeaderView.Type.Error
                    viewModel.subTitleId.value = StringResources.nordario__nfcRCNumberError_subTitle_includeNumbers
                }
                ValidatableUppercaseInputFilter.CharType.ALPHANUMERIC -> {
                    viewModel.messageHeaderType.value = MessageHeaderView.Type.Error
                    viewModel.subTitleId.value = StringResources.nordario__nfcRCNumberError_subTitle_noSymbols
                }
                else -> {
                }
            }
            else -> {
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
