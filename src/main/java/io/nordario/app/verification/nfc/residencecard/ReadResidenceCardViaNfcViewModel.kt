/*
 * Reads a residence card's IC chip over NFC and submits what it reads. onCreateActivity keeps the
 * client weakly and collects its card-connection events. Each event cancels the previous read and
 * starts a fresh readNfc under exceptionHandler, with loading set to true while it runs. readNfc
 * gathers the process id and photographed images, reads the card using residenceCardId as PIN,
 * checks the card type, then submits, completes and emits on completion. Any failure is turned
 * into an NfcState on errorState, so shootingData must be set before a card connects.
 */
package io.nordario.app.verification.nfc.residencecard

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.nordario.app.component.nfc.jpki.ItrustEkycClient
import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.AppErrorDetail
import io.nordario.app.domain.model.document.shooting.ResidenceCardIcChipReadingShootingData
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.nfc.ResidenceCardIcChipReadingUseCase
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.verification.R.string as StringResources
import io.nordario.app.verification.nfc.AnotherError
import io.nordario.app.verification.nfc.ErrorState
import io.nordario.app.verification.nfc.NfcError
import io.nordario.app.verification.nfc.NfcReadingErrorMessage
import io.nordario.app.verification.nfc.NfcState
import io.nordario.app.verification.nfc.ReadingNfcViewModel
import io.nordario.app.verification.nfc.toReadingErrorMessage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

internal class ReadResidenceCardViaNfcViewModel(
    app: Application,
    private val processManagementUseCase: ProcessManagementUseCase,
    private val residenceCardIcChipReadingUseCase: ResidenceCardIcChipReadingUseCase
) : ReadingNfcViewModel(app) {

    override val popupDescriptionRes = StringResources.nordario__nfcRCScan_androidPopupDescription

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = mutableLoading

    /**
     * Created with no replay and no buffer, so a value emitted while nothing collects is dropped
     * rather than kept for a later collector.
     */
    private val mutableCompletion = MutableSharedFlow<ResidenceCardEmptyState>()
    val completion: SharedFlow<ResidenceCardEmptyState>
        get() = mutableCompletion

    private val mutableErrorState = MutableSharedFlow<NfcState>()
    val errorState: SharedFlow<NfcState>
        get() = mutableErrorState
    /**
     * The handler itself cannot suspend, so it launches in viewModelScope to emit. The selfie case
     * is tested before the non-NfcError case, so it always gets its own face-error message.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        viewModelScope.launch {
            throwable.printStackTrace()
            mutableErrorState.emit(
                when {
                    throwable is AppError.ResidenceCardIcChipReadingSelfieMissing -> {
                        NfcError(
                            NfcReadingErrorMessage(
                                title = StringResources.nordario__nfcFaceError_contentTitle,
                                description = StringResources.nordario__nfcFaceError_contentDescription,
                                buttonText = StringResources.nordario__common_button_back,
                                appError = throwable
                            )
                        )
                    }
                    throwable !is AppError.NfcError -> AnotherError(throwable)
                    // A missing or invalid PIN becomes the dedicated invalid-PIN state instead of
                    // a generic reading message.
                    throwable is AppError.NfcMissingPINError || throwable is AppError.NfcInvalidPINError -> ErrorState.NfcInvalidPINError()
                    else -> NfcError(throwable.toReadingErrorMessage(shootingData.idDocumentType))
                }
            )
        }
    }
    
    /**
     * Also read by exceptionHandler's last branch, so it must be assigned before any read starts.
     */
    lateinit var shootingData: ResidenceCardIcChipReadingShootingData

    /**
     * Held weakly, so this reference alone does not keep the client alive.
     */
    internal var clientRef: WeakReference<ItrustEkycClient?> = WeakReference(null)

    suspend fun readNfc(client: ItrustEkycClient) {
        // These IllegalStateExceptions are not AppError.NfcError, so exceptionHandler reports them
        // as AnotherError.
        val processId = processManagementUseCase.currentProcess()?.id
            ?: throw IllegalStateException("プロセスIDを取得することができませんでした。")
        
        val shootingImage = shootingData.getShootingImage(processManagementUseCase)
            ?: throw IllegalStateException("撮影画像を取得することができませんでした。")
            
        val frontImage = shootingImage.frontImage
        val backImage = shootingImage.backImage
            ?: throw AppError.NfcCommunicationError(AppErrorDetail("撮影画像(裏面)を取得することができませんでした。"))

        Timber.d("readNfc: start")

        val transaction = client.createResidenceCardTransaction()
        Timber.d("readNfc: setPin")
        // A missing residenceCardId fails here, before any card read is attempted.
        transaction.setPin(shootingData.residenceCardId ?: throw IllegalStateException("Missing residenceCardId"))

        val result = transaction.readResidenceCard(getApplication<Application>().applicationContext)
            ?: throw AppError.NfcCommunicationError(AppErrorDetail("readResidenceCard()=null"))
        Timber.d("readNfc: result residenceCard=$result")

        // A card whose type maps to a different document than the one selected for the process
        // stops here, and nothing is submitted.
        if (result.cardType.toIdDocumentType() != processManagementUseCase.getSelectedIdDocumentType()) {
            throw AppError.NfcMismatchError()
        }

        residenceCardIcChipReadingUseCase.submit(
            processId = processId,
            orthographyFrontImage = frontImage,
            orthographyBackImage = backImage,
            residenceCard = result,
        )
        Timber.d("readNfc:submit done.")
        // Reached only after submit returns; if submit throws, neither complete nor the completion
        // emit happens.
        residenceCardIcChipReadingUseCase.complete(processId)
        Timber.d("readNfc:complete done.")

        mutableCompletion.emit(ResidenceCardEmptyState.INSTANCE)
    }

    /**
     * NFCを読込むActivityのonCreate()から呼び出して下さい。
     * NFCカード接続のリスナー登録が行われます。
     */
    fun onCreateActivity(client: ItrustEkycClient) {
        // Replaced on every call, so it tracks the latest activity's client.
        clientRef = WeakReference(client)
        
        viewModelScope.launch {
            var prevJob: Job? = null
            // カードが接続される度に読み取りを開始する
            client.onConnectedNfcCard.collect {
                // A new card connection aborts the read still running for the previous one.
                prevJob?.cancel()
                // The supervisor is a child of the collecting coroutine: one failed read goes to
                // exceptionHandler without cancelling the collector, so later connections still
                // start reads.
                prevJob = launch(SupervisorJob(coroutineContext[Job]) + exceptionHandler) {
                    mutableLoading.postValue(true)
                    try {
                        readNfc(client)
                    } finally {
                        mutableLoading.postValue(false)
                    }
                }
            }
        }
    }
}
