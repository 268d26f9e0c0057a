/*
 * Holds the state of a PIN entry screen shown before NFC card reading. Typed text is cleaned by
 * filterPin, stored in pinInput, and checked against pinFormatRegex to enable the button. A lock
 * warning, once posted, drives the remaining-attempts text and colour, and switches the header to
 * its error text and type.
 */
package io.nordario.app.verification.nfc.individualcard

import android.app.Application
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import io.nordario.app.domain.model.document.shooting.IndividualCardReadingShootingData
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.library.common.livedata.Event
import io.nordario.app.library.common.presentation.view.MessageHeaderView
import io.nordario.app.verification.R.color as ColorIds
import io.nordario.app.verification.R.string as StringResources

class ReadingIndividualCardInputSignerPinViewModel(
    app: Application,
    processManagementUseCase: ProcessManagementUseCase
) : AndroidViewModel(app) {
    /**
     * Equals the upper bound of pinFormatRegex, so any accepted PIN fits in this length.
     */
    val maxPinLength = 16
    private val nonAlphanumericRegex = """[^A-Za-z0-9]""".toRegex()
    /**
     * Used with matches(), so the whole input must be 6 to 16 uppercase letters or digits:
     * "ABC123" passes, while "abc123" and "ABC12" fail.
     */
    internal val pinFormatRegex = """[A-Z0-9]{6,16}""".toRegex()

    val pinInput = MutableLiveData<String>()
    lateinit var shootingData: IndividualCardReadingShootingData

    /**
     * 活性非活性
     */
    val isEnabledButton: LiveData<Boolean> = pinInput.map {
        it.matches(pinFormatRegex)
    }

    /**
     * ボタンテキスト
     */
    val buttonResourceId: LiveData<Int> =
        MutableLiveData(StringResources.nordario__userInfoInput_button)

    /**
     * Pin桁数エラー
     */
    val pinLengthError: MutableLiveData<String> = MutableLiveData()

    /**
     * One event per confirmed PIN; the screen moves on to NFC reading when it is consumed.
     */
    internal val mutableSignerPin = MutableLiveData<Event<Unit>>()
    val signerPin: LiveData<Event<Unit>> = mutableSignerPin

    val lockWarning = MutableLiveData<PinErrorState?>(null)
    val lockWarningCountPrefix =
        liveData { emit(app.getString(StringResources.nordario__nfcPin_contentDescription_remaining1)) }
    /**
     * A null warning gives a count of 0, which is then formatted into the remaining-attempts
     * string.
     */
    val lockWarningCountValue = lockWarning
        .map { it?.restCount ?: 0 }
        .map {
            app.getString(StringResources.nordario__nfcPin_contentDescription_remaining2)
                .format(it)
        }
    val lockWarningCountColor = lockWarning
        .map { it?.restCount ?: 0 }
        .map {
            // A count of 1 or 0 gives red, and 2 or more gives grey.
            when {
                it <= 1 -> ColorIds.nordario__red500
                else -> ColorIds.nordario__grey800
            }
        }
    val lockWarningCountSuffix =
        liveData { emit(app.getString(StringResources.nordario__nfcPin_contentDescription_remaining3)) }
    val isDisplayLockWarning = lockWarning.map {
        it != null
    }
    /**
     * The header shows the normal subtitle until any lock warning is set, and the error subtitle
     * after that.
     */
    val messageHeaderText = lockWarning.map { it == null }
        .map {
            when {
                it -> app.getString(StringResources.nordario__nfcMNPassword_subTitle)
                else -> app.getString(StringResources.nordario__nfcMNPasswordError_subTitle)
            }
        }
    /**
     * The header type is exposed as the enum's toString() text rather than the enum itself.
     */
    val messageHeaderType = lockWarning.map { it == null }
        .map {
            when {
                it -> MessageHeaderView.Type.Ok
                else -> MessageHeaderView.Type.Error
            }
        }.map { it.toString() }

    /**
     * 英数字以外を除去し大文字化した入力を返す。変更が不要な場合は null を返す。
     */
    fun filterPin(
        source: CharSequence?,
        index: Int
    ): CharSequence? {
        // Returns null for null or empty input.
        if (source.isNullOrEmpty()) {
            return null
        }
        // Uppercasing before filtering keeps lowercase letters, so "ab-1" becomes "AB1".
        val upperCodeStr = source.toString().uppercase()
        val newSource = nonAlphanumericRegex.replace(upperCodeStr, "")
        // When the input already holds only uppercase letters and digits, null is returned instead
        // of a copy.
        if (newSource == source.toString()) {
            return null
        }
        // Spans from the source are carried over onto the shortened text, starting at index.
        if (source is Spanned) {
            val sp = SpannableString(newSource)
            TextUtils.copySpansFrom(source, index, newSource.length, null, sp, 0)
            return sp
        } else {
            return newSource
        }
    }

    /**
     * Always posts a non-null state, even when count is null. After any call, the warning is
     * displayed and the header switches to its error form.
     */
    fun postLockWarning(count: Int?) {
        lockWarning.postValue(PinErrorState(count))
    }

}
