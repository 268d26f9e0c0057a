/*
 * Holds the input state for typing a residence card number: the raw text, its validator, and the
 * header and subtitle shown above the field. The text watcher writes header type and subtitle on
 * each edit. enabledButton and messageHeaderName are derived live from cardNumber and
 * messageHeaderType.
 */
package io.nordario.app.verification.nfc.residencecard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import io.nordario.app.domain.model.document.shooting.ResidenceCardIcChipReadingShootingData
import io.nordario.app.library.common.presentation.view.MessageHeaderView
import io.nordario.app.verification.R.string as StringResources
import io.nordario.app.verification.common.CommonMarkerNone
import io.nordario.app.verification.common.ValidatableUppercaseInputFilter
import io.nordario.app.verification.common.ValidatableUppercaseInputFilter.CharType

class ReadingResidenceCardInputIdViewModel : ViewModel() {

    var shootingData: ResidenceCardIcChipReadingShootingData? = null
    val cardNumber = MutableLiveData("")
    /* 英字2文字 + 数字8文字 + 英字2文字 */
    val validator = ValidatableUppercaseInputFilter(
            listOf(CharType.ALPHABET, CharType.ALPHABET)
                    + (1..8).map { CharType.NUMERIC }
                    + listOf(CharType.ALPHABET, CharType.ALPHABET)
    )
    /**
     * True only for CommonMarkerNone. CommonMarkerDefault still gets an Ok header from the watcher
     * but leaves the button disabled.
     */
    val enabledButton = cardNumber.map { validator.validate(it) is CommonMarkerNone }

    val messageHeaderType = MutableLiveData<MessageHeaderView.Type>(MessageHeaderView.Type.Ok)
    val messageHeaderName = messageHeaderType.map { it.toString() }

    val subTitleId = MutableLiveData(StringResources.nordario__nfcRCNumber_subTitle)
    /**
     * This and the other Data properties refer to the same instance, not a read-only copy.
     */
    val subTitleIdData = subTitleId

    val error = MutableLiveData<Any>()
    val errorData = error

    val state = MutableLiveData<Any>()
    val stateData = state
}
