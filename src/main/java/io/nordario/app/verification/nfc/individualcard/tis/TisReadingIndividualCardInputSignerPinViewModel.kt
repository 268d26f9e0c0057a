/*
 * Drives the signer-PIN entry screen of the TIS card reading flow. It holds the PIN error state
 * that shapes the warning and the header, fetches a challenge for the current process, and sends
 * the signature result to the server. Results are published as Event-wrapped Result values, and
 * submitting marks a send in progress. shootingData must be assigned before use, and both server
 * calls need a current process id.
 */
package io.nordario.app.verification.nfc.individualcard.tis

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import io.nordario.app.domain.model.Challenge
import io.nordario.app.domain.model.SignatureBase64Pair
import io.nordario.app.domain.model.document.shooting.IndividualCardReadingTisShootingData
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.nfc.SubmitNordarioTisJpkiUseCase
import io.nordario.app.library.common.livedata.Event
import io.nordario.app.library.common.presentation.view.MessageHeaderView
import io.nordario.app.verification.R.string as StringResources
import kotlinx.coroutines.launch

class TisReadingIndividualCardInputSignerPinViewModel(
    app: Application,
    private val processManagementUseCase: ProcessManagementUseCase,
    private val submitNordarioTisJpkiUseCase: SubmitNordarioTisJpkiUseCase,
) : AndroidViewModel(app) {
    /**
     * Set by the screen from its navigation arguments before anything reads it.
     */
    lateinit var shootingData: IndividualCardReadingTisShootingData

    /**
     * Null means no PIN error so far. Any PinError, even one with a null restCount, switches the
     * screen into the error state.
     */
    internal val lockWarningCountData = MutableLiveData<PinError?>(null)
    /**
     * A null restCount is shown as 0. For example, PinError(null) formats the string with 0, while
     * PinError(2) formats it with 2.
     */
    val lockWarningCountValue: LiveData<String> = lockWarningCountData.map {
        (it?.restCount ?: 0).let { count -> app.getString(StringResources.nordario__commonNfcPIN_contentDescription).format(count) }
    }
    val isDisplayLockWarning: LiveData<Boolean> = lockWarningCountData.map { it != null }

    val messageHeaderText: LiveData<String> = lockWarningCountData.map { it == null }.map {
        val resId = if (it) StringResources.nordario__nfcMNTisPassword_subTitle
        else StringResources.nordario__nfcMNPasswordError_subTitle
        app.getString(resId)
    }

    /**
     * The header type is exposed as its string form: Grey when there is no error and Error
     * otherwise.
     */
    val messageHeaderType: LiveData<String> = lockWarningCountData.map { it == null }.map {
        if (it) MessageHeaderView.Type.Grey
        else MessageHeaderView.Type.Error
    }.map { it.toString() }

    private val challengeResultData: MutableLiveData<Event<Result<Challenge>>> = MutableLiveData()
    val challengeResult: LiveData<Event<Result<Challenge>>> = challengeResultData

    private val submitResultData: MutableLiveData<Event<Result<Unit>>> = MutableLiveData()
    val submitResult: LiveData<Event<Result<Unit>>> = submitResultData

    private val submitting = MutableLiveData<Boolean>()
    val isSubmitting: LiveData<Boolean> = submitting

    fun showLockWarning(restCount: Int?) {
        // postValue lets this be called off the main thread. The new value reaches observers on a
        // later main-thread pass.
        lockWarningCountData.postValue(PinError(restCount))
    }

    fun fetchChallenge() = viewModelScope.launch {
        try {
            // A missing process makes error() throw, and the catch turns that into a failure
            // result.
            val processId = processManagementUseCase.currentProcess()?.id ?: error("プロセスIDを取得することができませんでした。")
            val challenge = submitNordarioTisJpkiUseCase.challenge(processId)
            // This method never sets submitting to true. It only clears it, here and again in
            // finally.
            submitting.value = false
            challengeResultData.value = Event(Result.success(challenge))
        } catch (e: Throwable) {
            challengeResultData.value = Event(Result.failure(e))
        } finally {
            submitting.value = false
        }
    }

    /**
     * 証明書の有効期限を確認し、署名データをサーバへ送信します
     */
    fun submit(signatureBase64Pair: SignatureBase64Pair) = viewModelScope.launch {
        try {
            // 有効期限チェック
            signatureBase64Pair.certificate.checkValidity()
            // Set only after the certificate check passes, so an invalid certificate fails without
            // ever showing the busy state.
            submitting.value = true

            val processId = processManagementUseCase.currentProcess()?.id ?: error("プロセスIDを取得することができませんでした。")
            submitNordarioTisJpkiUseCase.completion(processId, signatureBase64Pair)
            submitResultData.value = Event(Result.success(Unit))
        } catch (e: Throwable) {
            submitResultData.value = Event(Result.failure(e))
        } finally {
            // 成否に関わらずロックを解除する
            submitting.value = false
        }
    }
}
