/*
 * Runs one card-reading step each time the NFC client reports a connected card, on the IO
 * dispatcher, with loading set to true while it runs. The step depends on shootingData.state:
 * either read the my-number value with its PIN, or sign a server challenge with the signer PIN and
 * read basic personal information. Each step's results go into cardData, which is shared across
 * steps. Then the next shooting data chooses what happens: emit a SignAndGetBasicInfo page, or,
 * when there is no further step, check the certificate, submit everything through completion and
 * emit FinishedState. shootingData must be set before any card connects.
 */
package io.nordario.app.verification.nfc.individualcard

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.nordario.app.component.nfc.jpki.ItrustEkycClient
import io.nordario.app.component.nfc.jpki.transactions.IndividualNumberCardReadingTransaction
import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.AppErrorDetail
import io.nordario.app.domain.model.Challenge
import io.nordario.app.domain.model.JpkiPersonalInformation
import io.nordario.app.domain.model.SignatureBase64Pair
import io.nordario.app.domain.model.document.shooting.IndividualCardReadingShootingData
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.nfc.SubmitNordarioJpkiUseCase
import io.nordario.app.library.common.livedata.Event
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.verification.R.string as StringResources
import io.nordario.app.verification.nfc.ReadingNfcViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ReadIndividualCardViaNfcViewModel(
    app: Application,
    private val submitNordarioJpkiUseCase: SubmitNordarioJpkiUseCase,
    private val processManagementUseCase: ProcessManagementUseCase,
    internal val ioDispatcher: CoroutineDispatcher
) : ReadingNfcViewModel(app) {
    override val popupDescriptionRes =
        StringResources.nordario__nfcMNScan_androidPopupDescription

    /**
     * Events are posted from the reading coroutine, so observers receive them through postValue on
     * the main thread.
     */
    val mutableEvents = MutableLiveData<Event<IndividualCardEvent>>()
    val events: LiveData<Event<IndividualCardEvent>> = mutableEvents
    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    internal val nfcExceptionHandler = NfcExceptionHandler(CoroutineExceptionHandler, this)

    /**
     * The client is held weakly, so this view model alone does not keep it alive; it stays empty
     * until onCreateActivity runs.
     */
    internal var clientRef: WeakReference<ItrustEkycClient?> = WeakReference(null)
    /**
     * cardData lives as long as the view model, so a my-number read in one step is still present
     * when a later step submits completion.
     */
    private val cardData = IndividualCardReadingData()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var shootingData: IndividualCardReadingShootingData

    /**
     * checkNotNull throws IllegalStateException naming the state when the PIN that state needs is
     * null; other states pass unchecked.
     */
    fun validateShootingData() {
        when (shootingData.state) {
            IndividualCardReadingShootingData.State.READ_MY_NUMBER ->
                checkNotNull(shootingData.myNumberPin) {
                    "${shootingData.state}: Missing shootingData.myNumberPin"
                }
            IndividualCardReadingShootingData.State.SIGN_AND_GET_BASIC_INFO ->
                checkNotNull(shootingData.signerPin) {
                    "${shootingData.state}: Missing shootingData.signerPin"
                }
            else -> Unit
        }
    }

    fun onCreateActivity(client: ItrustEkycClient) {
        clientRef = WeakReference(client)

        // Collection is tied to viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch {
            var readingJob: Job? = null
            client.onConnectedNfcCard.collect {
                // A new card connection cancels any reading still running, so two transactions
                // never run together. The SupervisorJob parented to the collector's job keeps a
                // failed read from cancelling the collection, so later taps are still handled.
                readingJob?.cancel()
                // Failures are routed to onError through nfcExceptionHandler instead of being lost on the
                // IO dispatcher.
                readingJob = launch(SupervisorJob(coroutineContext[Job]) + ioDispatcher + nfcExceptionHandler) {
                    mutableLoading.postValue(true)
                    try {
                        runTransactionByState(client)
                    } finally {
                        // Loading is reset even when the transaction throws or is cancelled.
                        mutableLoading.postValue(false)
                    }
                }
            }
        }
    }

    private suspend fun readNfcSignAndGetBasicPersonalInfoImpl(
        client: ItrustEkycClient,
        challenge: Challenge
    ): Pair<JpkiPersonalInformation, SignatureBase64Pair> {
        Timber.d("readNfc: individualNumberCard")

        // The signer PIN is set on a fresh transaction before signing; a missing PIN or a null
        // signing result both become AppError.IllegalState.
        return client.createIndividualNumberCardTransaction().apply {
            // 署名用パスワードを設定
            setPin(
                IndividualNumberCardReadingTransaction.PinKey.SIGNER_PIN,
                shootingData.signerPin ?: throw AppError.IllegalState()
            )
        }.signAndGetBasicPersonalInfo(challenge) ?: throw AppError.IllegalState()
    }

    private suspend fun readNfcMyNumber(client: ItrustEkycClient) {
        Timber.d("readNfc: individualNumberCard")

        client.createIndividualNumberCardTransaction().apply {
            setPin(
                IndividualNumberCardReadingTransaction.PinKey.MYNUMBER_PIN,
                shootingData.myNumberPin ?: throw AppError.IllegalState()
            )
        }.let {
            Timber.d("readNfc: inputPin ok")

            // The result is kept for the final completion call rather than submitted here.
            cardData.myNumber = it.readMyNumber()
            Timber.d("readNfc result: myNumber=${cardData.myNumber}")
        }
    }

    private suspend fun readNfcSignAndGetBasicPersonalInfo(
        client: ItrustEkycClient
    ) {
        val process = processManagementUseCase.currentProcess()
        // A missing current process or a null id becomes IllegalStateException with this message.
        val processId = checkNotNull(process?.id) {
            "プロセスIDを取得することができませんでした。"
        }

        // The challenge is fetched for the current process before the card is touched, and is then
        // passed to the card's signing call.
        readNfcSignAndGetBasicPersonalInfoImpl(
            client,
            submitNordarioJpkiUseCase.challenge(processId)
        ).also {
            Timber.d("readNfc result: basicPersonalInfo=${it.first}, ${it.second}")
            cardData.personalInformation = it.first
            cardData.signature = it.second
        }
    }

    internal suspend fun runTransactionByState(client: ItrustEkycClient) {
        Timber.d("runTransactionByState: ${shootingData.state}")
        // Other states perform no card operation but still go through the next-page logic below.
        when (shootingData.state) {
            IndividualCardReadingShootingData.State.READ_MY_NUMBER ->
                readNfcMyNumber(client)

            IndividualCardReadingShootingData.State.SIGN_AND_GET_BASIC_INFO ->
                readNfcSignAndGetBasicPersonalInfo(client)

            else -> Unit
        }

        val nextShootingData = shootingData.nextShootingData()
        // For example, a READ_MY_NUMBER step whose next data is SIGN_AND_GET_BASIC_INFO yields a
        // SignAndGetBasicInfo page. A next state of READ_MY_NUMBER throws. A null or other next
        // state finishes the flow.
        val nextPage: IndividualCardState = when (nextShootingData?.state) {
            IndividualCardReadingShootingData.State.READ_MY_NUMBER ->
                throw IllegalStateException()

            IndividualCardReadingShootingData.State.SIGN_AND_GET_BASIC_INFO ->
                SignAndGetBasicInfo(nextShootingData)

            else -> run {
                // Finishing requires a signature and personal information stored by an earlier
                // signing step. checkValidity throws if the signing certificate is not currently
                // valid, which stops completion.
                val signatureBase64Pair = cardData.signature
                    ?: throw AppError.IllegalState(
                        AppErrorDetail("signatureBase64Pair がセットされていません。")
                    )

                // 署名用証明書の有効期限チェック。
                signatureBase64Pair.let {
                    // 失敗時は例外をスロー
                    it.certificate.checkValidity()
                }

                val jpkiPersonalInformation = cardData.personalInformation
                    ?: throw AppError.IllegalState(
                        AppErrorDetail("jpkiPersonalInformation がセットされていません。")
                    )

                // The process id is looked up again rather than reused from the signing step.
                val process = processManagementUseCase.currentProcess()
                val processId = checkNotNull(process?.id) {
                    "プロセスIDを取得することができませんでした。"
                }

                submitNordarioJpkiUseCase.completion(
                    processId,
                    signatureBase64Pair,
                    jpkiPersonalInformation,
                    cardData.myNumber
                )

                FinishedState.INSTANCE
            }
        }
        Timber.d("runTransactionByState: ${shootingData.state} completed. nextPage=$nextPage")

        // postValue is used because this runs on the IO dispatcher; the event carries the page
        // chosen above.
        mutableEvents.postValue(Event(ReadCompletion(nextPage)))
    }
}
