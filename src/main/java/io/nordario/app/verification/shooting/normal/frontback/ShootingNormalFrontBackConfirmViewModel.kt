/*
 * Drives the confirm step after front/back document shooting: it loads the captured images for
 * display, and on submit it either moves to another shooting or chip-reading screen or uploads the
 * result. The upload registers hashes for the recorded files, then for the video, then submits the
 * detected data. Progress is reported through the loading, result and navigation LiveData.
 * idDocumentShootingNormalData must be assigned before either method is called.
 */
package io.nordario.app.verification.shooting.normal.frontback

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingNormalData
import io.nordario.app.domain.model.document.shooting.ResidenceCardIcChipReadingShootingData
import io.nordario.app.domain.model.document.type.normal.PassportReaderDataNormal
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.RegisterDataHashUseCase
import io.nordario.app.domain.usecase.ShootingImageUseCase
import io.nordario.app.domain.usecase.normal.IdDocumentShootingUseCase
import io.nordario.app.library.common.livedata.Event
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.verification.R.string as StringResources
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class ShootingNormalFrontBackConfirmViewModel(
    app: Application,
val processManagementUseCase: ProcessManagementUseCase,
    private val registerDataHashUseCase: RegisterDataHashUseCase,
    private val idDocumentShootingUseCase: IdDocumentShootingUseCase,
    private val shootingImageUseCase: ShootingImageUseCase,
) : AndroidViewModel(app) {

    lateinit var idDocumentShootingNormalData: IdDocumentShootingNormalData

    /**
     * Set to true synchronously before the upload starts, and set back to false only in the
     * failure path.
     */
    val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = loadingState

    private val _resultState: MutableLiveData<Result<Unit>> = MutableLiveData()
    val result: LiveData<Result<Unit>> get() = _resultState

    // ***************************************************************
    // region navigationEvent
    // ***************************************************************
    private val _navigationEvent = MutableLiveData<Event<FrontBackIdleBase>>()
    val navigation: LiveData<Event<FrontBackIdleBase>> get() = _navigationEvent
    // endregion

    val buttonLabelResState: MutableLiveData<Int> =
        MutableLiveData(StringResources.nordario__common_button_submit)
    val buttonLabelRes: LiveData<Int>
        get() = buttonLabelResState

    // *****************************************************************
    // region Method
    // *****************************************************************
    suspend fun confirmImageList(): List<CameraImageViewModel> {
        // Keeps one entry per remaining DetectType key. For example, a FRONT, BACK, SIDE map
        // yields FRONT and BACK for a non-IndividualNumberCard type with thickness not required,
        // while an IndividualNumberCard yields FRONT and SIDE.
        return idDocumentShootingNormalData.detectedData
            .imageMap
            .filterNot { if (idDocumentShootingNormalData.type == IdDocumentType.IndividualNumberCard) { it.key == DetectType.BACK } else { processManagementUseCase.isThicknessRequired.not() && it.key == DetectType.SIDE } }
            .map {
                // Each bitmap is loaded from the value's name through shootingImageUseCase, one
                // after another in map order.
                CameraImageViewModel(shootingImageUseCase.loadBitmap(it.value.name))
            }
    }

    fun submit() {
        // A passport with a further shooting step advances the data and returns to the camera
        // without uploading anything.
        if (idDocumentShootingNormalData is PassportReaderDataNormal &&
            idDocumentShootingNormalData.next(processManagementUseCase) != null
        ) {
            idDocumentShootingNormalData.moveNext(processManagementUseCase)
            _navigationEvent.postValue(Event(ShootingPhoto(idDocumentShootingNormalData)))
            return
        }
        // Residence card IC chip reading also skips the upload here; the current data is passed
        // on, wrapped for the chip-reading screen.
        if (processManagementUseCase.currentProcess()?.type == VerificationSubmission.Process.ProcessType.NORDARIO_RESIDENCE_CARD_IC_CHIP_READING) {
            return _navigationEvent.postValue(
                Event(
                    ResidenceCardIcChipReading(
                        ResidenceCardIcChipReadingShootingData(cardData = idDocumentShootingNormalData)
                    )
                )
            )
        }

        // With no current process, nothing is uploaded and no LiveData changes.
        processManagementUseCase.currentProcess()?.let {
            // The API payload is built before the coroutine starts, from the data's state at this
            // moment.
            val data = idDocumentShootingNormalData.detectedDataForApi(processManagementUseCase)
            loadingState.value = true
            viewModelScope.launch {
                try {
                    // Register hashes
                    coroutineScope {
                        // Registers every non-null file concurrently. coroutineScope waits for all
                        // of them, and any failure cancels the rest and jumps to the catch block.
                        idDocumentShootingNormalData.hashRegistrationError.values
                            .filterNotNull()
                            .map { image ->
                                async {
                                    // A null submissionId throws IllegalStateException, which is
                                    // then reported as a failed result.
                                    image.let { file ->
                                        registerDataHashUseCase.execute(processManagementUseCase.submissionId ?: throw IllegalStateException(), file)
                                    }
                                }
                            }.awaitAll()
                    }
                    // The video hash is registered only after all earlier registrations have
                    // completed.
                    data.video?.let { video ->
                        // Hash and video register
                        registerDataHashUseCase.execute(processManagementUseCase.submissionId ?: throw IllegalStateException(), video)
                    }
                    // Submission runs only after every hash registration has succeeded.
                    idDocumentShootingUseCase.submitFrontThicknessBackVideo(it, data.toIdDocumentDetectedData(it.id, idDocumentShootingNormalData.type))
                    _resultState.postValue(Result.success(Unit))
                    // Success is posted before navigation; without randomness, the flow goes to
                    // FrontBackIdleState.INSTANCE.
                    _navigationEvent.postValue(
                        Event(
                            if (processManagementUseCase.isRandomnessRequired) {
                                // moveNext runs before Randomness is built, so the next screen
                                // receives data that has already advanced.
                                idDocumentShootingNormalData.moveNext(processManagementUseCase)
                                Randomness(idDocumentShootingNormalData)
                            } else FrontBackIdleState.INSTANCE
                        ),
                    )
                } catch (e: Throwable) {
                    // Any error from hash registration or submission lands here. Loading is
                    // cleared and the failure is posted, while navigation is left unchanged.
                    Timber.e(e)
                    loadingState.postValue(false)
                    _resultState.postValue(Result.failure(e))
                }
            }
        }
    }
}
