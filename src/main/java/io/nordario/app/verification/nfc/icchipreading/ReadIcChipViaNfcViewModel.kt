/*
 * Reads a driver's licence IC chip over NFC with the PINs entered on screen, then submits the
 * result for the current verification process. The PIN requirement for driver's licences is
 * fetched once. Together with pinCodeState and the PIN inputs, it picks an Instruction, and the
 * title, icon, image and remaining-count LiveData are derived from that Instruction.
 * onCreateActivity starts a read each time the client reports a card, and cancels it when the card
 * goes away. A finished read emits on resultEvents; a failed one goes through exceptionHandler,
 * which may update the remaining PIN counts and emits an NfcState on errorEvents.
 */
package io.nordario.app.verification.nfc.icchipreading

import android.app.Application
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import io.nordario.app.component.nfc.jpki.ItrustEkycClient
import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.DriversLicenseIcPin2
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.document.shooting.ICReadingShootingData
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.nfc.DriversLicenseReadingUseCase
import io.nordario.app.library.common.livedata.zipLiveData
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.verification.DrawableResourceIds
import io.nordario.app.verification.R.string as StringResources
import io.nordario.app.verification.nfc.AnotherError
import io.nordario.app.verification.nfc.NfcDoneState
import io.nordario.app.verification.nfc.NfcError
import io.nordario.app.verification.nfc.NfcIdleState
import io.nordario.app.verification.nfc.NfcReadingState
import io.nordario.app.verification.nfc.NfcState
import io.nordario.app.verification.nfc.ReadingNfcViewModel
import io.nordario.app.verification.nfc.toReadingErrorMessage
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class ReadIcChipViaNfcViewModel(
    app: Application,
    private val dlReadingUseCase: DriversLicenseReadingUseCase,
    private val processManagementUseCase: ProcessManagementUseCase
) : ReadingNfcViewModel(app) {

    /**
     * Each entry holds the normal title, the error title and the image for one PIN step; PIN0
     * holds 0 for all three and is picked only for the PIN_0 requirement.
     */
    enum class Instruction(
        @StringRes val title: Int,
        @StringRes val errorTitle: Int,
        @DrawableRes val image: Int
    ) {
        PIN0(
            title = 0,
            errorTitle = 0,
            image = 0
        ),
        PIN1(
            title = StringResources.nordario__nfcPin_subTitle,
            errorTitle = StringResources.nordario__nfcPinError_subTitle,
            image = DrawableResourceIds.input_pin_instruction
        ),
        PIN2_FIRST(
            title = StringResources.nordario__nfcPin1_subTitle,
            errorTitle = StringResources.nordario__nfcPinError_subTitle_pin1,
            image = DrawableResourceIds.input_pin_1_instruction
        ),
        PIN2_SECOND(
            title = StringResources.nordario__nfcPin2_subTitle,
            errorTitle = StringResources.nordario__nfcPinError_subTitle_pin2,
            image = DrawableResourceIds.input_pin_2_instruction
        )
    }

    override val popupDescriptionRes: Int = StringResources.nordario__nfcDLScan_androidPopupDescription

    /**
     * Read in exceptionHandler's AppError.NfcError branch, so it must be assigned before a read
     * can fail that way, or that access throws UninitializedPropertyAccessException.
     */
    lateinit var shootingData: ICReadingShootingData
    val pin1RestCount: MutableLiveData<Int> = MutableLiveData<Int>(3)
    val pin2RestCount: MutableLiveData<Int> = MutableLiveData<Int>(3)
    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val pinUpdated: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    val pinRequirement = processManagementUseCase.optionRequirement(IdDocumentType.DriversLicense)
    var pinCodeState: PinCodeState = PinCodeState.FIRST
    var pin1Input: PinCode = PinCode("", false)
    var pin2Input: PinCode = PinCode("", false)

    val instructionLiveData = MutableLiveData(computeInstruction())
    /**
     * The map reads pinCodeState and pin1Input/pin2Input only when instructionLiveData emits, so
     * changing them has no visible effect until a new Instruction is posted, as updateRestCounts
     * does.
     */
    val instructionTitleLiveData: LiveData<Int> = instructionLiveData.map { instruction ->
        when (pinCodeState) {
            PinCodeState.FIRST ->
                if (pin1Input.isError) instruction.errorTitle
                else instruction.title
            PinCodeState.SECOND ->
                if (pin2Input.isError) instruction.errorTitle
                else instruction.title
        }
    }
    val instructionTitleIconVisibilityLiveData: LiveData<Int> = instructionLiveData.map {
        when (pinCodeState) {
            PinCodeState.FIRST ->
                if (pin1Input.isError) View.VISIBLE
                else View.GONE
            PinCodeState.SECOND ->
                if (pin2Input.isError) View.VISIBLE
                else View.GONE
        }
    }
    val instructionImageLiveData = instructionLiveData.map { instruction -> instruction.image }
    /**
     * Re-emits only when a count changes, not when pinCodeState changes; e.g. with PIN_2, state
     * SECOND and pin2RestCount 2, the value is 2, and with PIN_0 it is always 0.
     */
    val availableCountLiveData: LiveData<Int> = zipLiveData(pin1RestCount, pin2RestCount).map {
        val firstCount = it.first
        val secondCount = it.second
        when (pinRequirement) {
            VerificationSubmission.Process.OptionRequirement.PIN_0 -> 0
            VerificationSubmission.Process.OptionRequirement.PIN_1 -> firstCount
            VerificationSubmission.Process.OptionRequirement.PIN_2 ->
                when (pinCodeState) {
                    PinCodeState.FIRST -> firstCount
                    PinCodeState.SECOND -> secondCount
                }
        }
    }
    /**
     * INVISIBLE rather than GONE keeps the count's layout space while it is hidden, unlike the
     * title icon above.
     */
    val availableCountVisibilityLiveData: LiveData<Int> = instructionLiveData.map { instruction ->
        when (pinCodeState) {
            PinCodeState.FIRST ->
                if (pin1Input.isError) View.VISIBLE
                else View.INVISIBLE
            PinCodeState.SECOND ->
                if (pin2Input.isError) View.VISIBLE
                else View.INVISIBLE
        }
    }
    val resultEvents = MutableSharedFlow<IcChipReadingEvent>()
    /**
     * Held weakly so this ViewModel does not keep the client alive after the activity goes away.
     */
    internal var activityRef: WeakReference<ItrustEkycClient?> = WeakReference(null)
    /**
     * Maps a failed read to an NfcState on errorEvents; the two invalid-PIN cases first record the
     * remaining count reported by the error.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        viewModelScope.launch {
            // Map the reading failure to the state shown on screen
            val stateEvent: NfcState = when (throwable) {
                is AppError.NfcMissingPINError -> {
                    // A missing PIN emits the idle state and leaves counts and inputs unchanged.
                    NfcIdleState.INSTANCE
                }
                is AppError.NfcInvalidPINError -> {
                    updateRestCounts(
                        pinRestCounts = InvalidPINError(
                            firstPinRestCount = throwable.restCount
                        )
                    )
                    NfcReadingState.INSTANCE
                }
                is AppError.NfcInvalidPIN2Error -> {
                    updateRestCounts(
                        pinRestCounts = InvalidPINError(
                            secondPinRestCount = throwable.restCount
                        )
                    )
                    NfcDoneState.INSTANCE
                }
                is AppError.NfcError -> {
                    NfcError(throwable.toReadingErrorMessage(shootingData.idDocumentType))
                }
                else -> {
                    AnotherError(throwable)
                }
            }
            // errorEvents is initialised after this handler, which is fine because the lambda
            // reads it only when a read fails, after construction.
            errorEvents.emit(stateEvent)
        }
    }

    fun clearPinInputs() {
        pin1Input = PinCode("", false)
        pin2Input = PinCode("", false)
    }

    /**
     * Any exception thrown here, including from submit, leaves the coroutine and reaches
     * exceptionHandler, so resultEvents sees the completed event only when reading and all submit
     * steps succeed.
     */
    internal suspend fun readNfc(client: ItrustEkycClient) {
        Timber.d("readNfc: start")
        val transaction = client.createDriversLicenseCardTransaction()

        Timber.d("readNfc: setPin")
        // Both PIN codes are passed whatever the requirement, so an unused PIN is sent as whatever
        // its input holds, by default "".
        transaction.inputPin(pin1Input.code, pin2Input.code)

        val driversLicenseIc = transaction.readDriversLicenseCard(
            getApplication<Application>().applicationContext
        )
        Timber.d("readNfc: result driversLicenseIc=$driversLicenseIc")
        submit(driversLicenseIc)
        resultEvents.emit(IcChipReadingCompletedEvent.INSTANCE)
    }

    private suspend fun submit(driversLicenseIc: DriversLicenseIcPin2) {
        // Without a current process this throws IllegalStateException, which exceptionHandler maps
        // to AnotherError unless it is an AppError.
        val processId = processManagementUseCase.currentProcess()?.id
            ?: throw IllegalStateException("プロセスIDを取得することができませんでした。")
        // The four calls run one after another with the same process id; a failure stops the later
        // ones.
        dlReadingUseCase.start(processId)
        dlReadingUseCase.submitType(processId, IdDocumentType.DriversLicense)
        dlReadingUseCase.submit(processId, driversLicenseIc)
        dlReadingUseCase.complete(processId)
    }

    fun onCreateActivity(client: ItrustEkycClient) {
        this.activityRef = WeakReference(client)
        viewModelScope.launch {
            var job: Job? = null
            // Collected for as long as viewModelScope lives; each true value restarts the read,
            // and each false value cancels it.
            client.onConnectedNfcCard.collect { isDetected ->
                if (isDetected) {
                    // Cancels a read still running for an earlier detection, so at most one read
                    // is active at a time.
                    job?.cancel()
                    // A child job hands its failure to its parent, never to a handler of its own:
                    // under its own SupervisorJob the read reports to exceptionHandler.
                    job = launch(SupervisorJob(coroutineContext[Job]) + exceptionHandler) {
                        loading.postValue(true)
                        // The finally clears loading on success, failure and cancellation alike.
                        try {
                            readNfc(client)
                        } finally {
                            loading.postValue(false)
                        }
                    }
                } else {
                    job?.cancel()
                    job = null
                }
            }
        }
    }

    val errorEvents = MutableSharedFlow<NfcState>()

    /**
     * Records the remaining-try count reported by a failed read and marks the matching PIN input
     * as an error. An error that carries no count returns early and changes nothing.
     */
    private fun updateRestCounts(pinRestCounts: InvalidPINError) {
        if (
            pinRestCounts.firstPinRestCount == null
            && pinRestCounts.secondPinRestCount == null
        ) {
            return
        }
        // Clears both error flags while keeping the codes, so only the PIN named by this failure
        // shows an error.
        pin1Input = PinCode(pin1Input.code, false)
        pin2Input = PinCode(pin2Input.code, false)
        pinRestCounts.firstPinRestCount?.let {
            pin1RestCount.value = it
            pin1RestCount.postValue(it)
            // e.g. restCount 2 for the first PIN sets pin1RestCount to 2 and empties pin1Input
            // with isError true, so the first-PIN title switches to its error text.
            pin1Input = PinCode("", true)
        }
        pinRestCounts.secondPinRestCount?.let {
            pin2RestCount.value = it
            pin2RestCount.postValue(it)
            pin2Input = PinCode("", true)
        }
        // Re-posting the Instruction is what makes the title, icon and count visibility re-read
        // the updated inputs.
        instructionLiveData.postValue(computeInstruction())
        pinUpdated.postValue(true)
    }

    /**
     * With PIN_2, isFirst chooses PIN2_FIRST and otherwise PIN2_SECOND; PIN_0 and PIN_1 ignore
     * pinCodeState.
     */
    internal fun computeInstruction() =
        when (pinRequirement) {
            VerificationSubmission.Process.OptionRequirement.PIN_0 -> Instruction.PIN0
            VerificationSubmission.Process.OptionRequirement.PIN_1 -> Instruction.PIN1
            VerificationSubmission.Process.OptionRequirement.PIN_2 -> {
                if (pinCodeState.isFirst) Instruction.PIN2_FIRST
                else Instruction.PIN2_SECOND
            }
        }
}
