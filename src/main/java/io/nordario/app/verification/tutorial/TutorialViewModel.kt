/*
 * Drives the tutorial step that comes before a camera or card-reading screen in a verification
 * process. A caller sets shootingData (and shootingFallbackUseCase for fallback shooting), then
 * calls start(), which runs in viewModelScope. start() either fetches a writable text pattern
 * through the fallback use case, or picks the next screen with selectNextStep and opens the
 * server-side submission through the use case that fits the process type. Results come back
 * through four LiveData streams: navigation or next step, completion, and a loading flag that the
 * failure paths turn off again. shouldShowFragment lets the view hide the fallback tutorial page
 * for some process types.
 */
package io.nordario.app.verification.tutorial

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.VerificationSubmission.Process.ProcessType
import io.nordario.app.domain.model.document.CardData
import io.nordario.app.domain.model.document.ShootingData
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingPage
import io.nordario.app.domain.model.document.type.IndividualNumberReaderDataBack
import io.nordario.app.domain.model.document.type.NotificationCardReaderData
import io.nordario.app.domain.model.document.type.ResidenceCertificateReaderData
import io.nordario.app.domain.model.document.type.normal.IndividualNumberReaderDataNormalBack
import io.nordario.app.domain.model.document.type.normal.isFallback
import io.nordario.app.domain.usecase.IndividualNumberDocumentShootingUseCase
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.ShootingFallbackUseCase
import io.nordario.app.domain.usecase.nfc.ResidenceCardIcChipReadingUseCase
import io.nordario.app.domain.usecase.normal.IdDocumentShootingUseCase
import io.nordario.app.domain.usecase.normal.SelfieShootingUseCase
import io.nordario.app.library.common.livedata.Event
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.verification.R
import kotlinx.coroutines.launch

internal class TutorialViewModel(
    internal val processManagementUseCase: ProcessManagementUseCase,
    private val idDocumentShootingUseCase: IdDocumentShootingUseCase,
    private val selfieShootingUseCase: SelfieShootingUseCase,
    private val residenceCardIcChipReadingUseCase: ResidenceCardIcChipReadingUseCase,
    private val individualNumberDocumentShootingUseCase: IndividualNumberDocumentShootingUseCase,
) : ViewModel() {
    /**
     * Read only by startFallbackSubmitting; if it is still null when start() takes the fallback
     * path, nothing is submitted and no LiveData changes.
     */
    var shootingFallbackUseCase: ShootingFallbackUseCase<*>? = null

    private val _completion = MutableLiveData<Result<Unit>>()
    val completionLiveData: LiveData<Result<Unit>> = _completion

    /**
     * Filled by the normal path, either straight from start() for randomness shooting or by
     * postNavigation once submission has started.
     */
    private val _navigation = MutableLiveData<Result<Event<TutorialBase>>>()
    val navigationLiveData: LiveData<Result<Event<TutorialBase>>> = _navigation

    /**
     * Filled only by the fallback path, after the writable text pattern has been stored on the
     * card data.
     */
    private val _nextStep = MutableLiveData<Result<Event<TutorialBase>>>()
    val nextStepLiveData: LiveData<Result<Event<TutorialBase>>> = _nextStep

    private val _loading: MutableLiveData<Boolean> = MutableLiveData(false)
    val loadingLiveData: LiveData<Boolean> = _loading

    /**
     * Must be set before start(); when it is null or not CardData, start() returns without posting
     * anything.
     */
    var shootingData: ShootingData? = null

    // <editor-fold defaultstate="collapsed" desc="For ID Document">
    fun isRandomnessShooting() =
        ((shootingData as? CardData<*>)?.cardData as? IdDocumentShootingPage<*>)?.detectType?.let {
            // True only when shootingData is CardData whose cardData is an IdDocumentShootingPage
            // with detectType RANDOMNESS; a failed cast or a null detectType gives false.
            it == DetectType.RANDOMNESS
        } ?: false

    private suspend fun startNormalSubmittingForIdDocumentShooting(
        process: VerificationSubmission.Process,
        data: CardData<*>,
        nextStep: TutorialBase,
    ) {
        // With no document type there is nothing to submit, so it returns before the loading flag
        // is raised.
        val type = data.idDocumentType ?: return
        _loading.value = true
        try {
            idDocumentShootingUseCase.startSubmitting(process, type)
            postNavigation(nextStep)
        } catch (error: Throwable) {
            _completion.postValue(Result.failure(error))
            // On failure the loading flag is cleared here; on success postNavigation clears it.
            _loading.value = false
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="For Residence Card IC Chip">
    private suspend fun startSubmittingForResidenceCardIcChipReading(
        process: VerificationSubmission.Process,
        data: CardData<*>,
        nextStep: TutorialBase,
    ) {
        val type = data.idDocumentType ?: return
        _loading.value = true
        try {
            // start must come before submitType; both calls use the same process id.
            residenceCardIcChipReadingUseCase.start(process.id)
            residenceCardIcChipReadingUseCase.submitType(process.id, type)
            postNavigation(nextStep)
        } catch (error: Throwable) {
            _completion.postValue(Result.failure(error))
            _loading.value = false
        }
    }
    // </editor-fold>

    private suspend fun startSubmittingForIndividualNumberCardShooting(
        process: VerificationSubmission.Process,
        data: CardData<*>,
        nextStep: TutorialBase,
    ) {
        val type = data.idDocumentType ?: return
        try {
            // Same start-then-submitType order as the residence card path, but _loading is not set
            // to true first.
            individualNumberDocumentShootingUseCase.start(process.id)
            individualNumberDocumentShootingUseCase.submitType(process.id, type)
            postNavigation(nextStep)
        } catch (error: Throwable) {
            _completion.postValue(Result.failure(error))
            _loading.value = false
        }
    }

    // <editor-fold defaultstate="collapsed" desc="For Selfie">
    private suspend fun startNormalSubmittingForSelfieShooting(
        process: VerificationSubmission.Process,
        nextStep: TutorialBase,
    ) {
        _loading.value = true
        try {
            selfieShootingUseCase.startSubmitting(process)
            postNavigation(nextStep)
        } catch (error: Throwable) {
            _completion.postValue(Result.failure(error))
            _loading.value = false
        }
    }
    // </editor-fold>

    private fun selectNextStep(isFallback: Boolean, data: CardData<*>): TutorialBase {
        // isFallback is computed by the caller: it is true for a HealthInsuranceCard even when the
        // data is not marked as fallback.
        return if (isFallback) {
            when (processManagementUseCase.processType) {
                ProcessType.NORDARIO_SUPPLEMENTAL_DOCUMENT_SHOOTING -> SelectNumberOfShooting(data)
                ProcessType.NORDARIO_SELFIE_SHOOTING,
                ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING,
                ProcessType.NORDARIO_RESIDENCE_CARD_IC_CHIP_READING -> if (processManagementUseCase.isRandomnessRequired) {
                    Memo(data)
                } else {
                    FallbackCamera(data)
                }
                ProcessType.NORDARIO_INDIVIDUAL_NUMBER_DOCUMENT_SHOOTING -> when {
                    // 裏面の撮影 → フォールバックカメラへ
                    data is IndividualNumberReaderDataBack || data is NotificationCardReaderData -> {
                        FallbackCamera(data)
                    }
                    // 住民票の撮影 → 枚数選択へ
                    data is ResidenceCertificateReaderData -> SelectNumberOfShooting(data)
                    else -> throw IllegalStateException("番号取得業務では、現在は通知カードと、住民票のみサポート")
                }
                // These process types have no fallback branch here, so reaching it throws.
                ProcessType.NORDARIO_IC_CHIP_READING,
                ProcessType.NORDARIO_JPKI,
                ProcessType.TIS_JPKI,
                ProcessType.NORDARIO_FEDERATION,
                ProcessType.JALLELOR_SELFIE_SHOOTING,
                ProcessType.KINEGRAM_IC_CHIP_READING,
                -> {
                    throw IllegalStateException("ここには来ない")
                }
            }
        } else {
            // Non-fallback branch: the screen depends on the process type and, for individual
            // number documents, on the concrete card data class.
            when (processManagementUseCase.processType) {
                ProcessType.NORDARIO_SUPPLEMENTAL_DOCUMENT_SHOOTING -> throw NotImplementedError()
                ProcessType.NORDARIO_SELFIE_SHOOTING -> NormalCameraSelfie(data)
                ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING, ProcessType.NORDARIO_RESIDENCE_CARD_IC_CHIP_READING -> {
                    // Example: an ID document whose page has detectType RANDOMNESS gives
                    // NormalCameraRandomness, which start() then posts without submitting
                    // anything.
                    if (isRandomnessShooting()) {
                        NormalCameraRandomness(data)
                    } else {
                        NormalCamera(data)
                    }
                }
                ProcessType.NORDARIO_INDIVIDUAL_NUMBER_DOCUMENT_SHOOTING -> when {
                    // 裏面の撮影 → 通常カメラへ
                    data is IndividualNumberReaderDataNormalBack -> NormalCamera(data)
                    // A notification card goes to the fallback camera even on this non-fallback
                    // branch.
                    data is NotificationCardReaderData -> FallbackCamera(data)
                    // 住民票の撮影 → 枚数選択へ
                    data is ResidenceCertificateReaderData -> SelectNumberOfShooting(data)
                    else -> throw IllegalStateException("番号取得業務では、現在は通知カードと、住民票のみサポート")
                }
                ProcessType.NORDARIO_IC_CHIP_READING,
                ProcessType.NORDARIO_JPKI,
                ProcessType.TIS_JPKI,
                ProcessType.NORDARIO_FEDERATION,
                ProcessType.JALLELOR_SELFIE_SHOOTING,
                ProcessType.KINEGRAM_IC_CHIP_READING,
                -> {
                    throw IllegalStateException("各専用のTutorial Fragmentを使用するため、ここには来ない")
                }
            }
        }
    }

    /**
     * Each early return inside run exits without posting or touching loading; the trailing ?: Unit
     * keeps the result Unit when shootingData is null.
     */
    private suspend fun startFallbackSubmitting() = shootingData?.run {
        val fuc = shootingFallbackUseCase ?: return@run
        val data = when (this) {
            is CardData<*> -> this
            else -> return@run
        }
        // Same rule as in start(): a HealthInsuranceCard counts as fallback whatever
        // data.isFallback() returns.
        val isFallback = data.idDocumentType == IdDocumentType.HealthInsuranceCard || data.isFallback()

        try {
            val process = processManagementUseCase.currentProcess() ?: return@run
            _loading.value = true
            val wtp = fuc.startSubmitting(process, data.idDocumentType)
            // The pattern is stored before init(), and the next step is chosen only after both, so
            // selectNextStep sees the initialised data.
            data.writableTextPattern = wtp.text
            data.init()
            // Next step and completion are posted on the main thread later, while loading is
            // cleared right away below, so observers see loading false first.
            _nextStep.postValue(Result.success(Event(selectNextStep(isFallback, data))))
            _completion.postValue(Result.success(Unit))
            _loading.value = false
        } catch (error: Throwable) {
            Timber.e(error, "error writable text")
            _completion.postValue(Result.failure(error))
            _loading.value = false
        }
    } ?: Unit

    /**
     * Runs on the viewModelScope dispatcher, so the direct _loading.value writes in the helpers
     * happen on the main thread.
     */
    fun start() {
        viewModelScope.launch {
            // The fallback path chooses its next step only after the use case returns; the normal
            // path chooses it first and then submits.
            if (shootingData?.isFallback() == true) {
                startFallbackSubmitting()
            } else {
                val data = when (val x = shootingData) {
                    is CardData<*> -> x
                    else -> return@launch
                }

                // init() runs before the next step is chosen, so selectNextStep and its type
                // checks see the initialised data.
                data.init()
                val isFallback = data.idDocumentType == IdDocumentType.HealthInsuranceCard || data.isFallback()
                val nextStep = selectNextStep(isFallback, data)
                // Randomness shooting navigates at once and skips every submission call below,
                // including the currentProcess lookup.
                if (nextStep is NormalCameraRandomness) {
                    _navigation.postValue(Result.success(Event(nextStep)))
                    return@launch
                }

                val process = processManagementUseCase.currentProcess() ?: return@launch
                // Dispatch uses the current process's own type, while selectNextStep reads
                // processManagementUseCase.processType; any type not listed goes to the ID
                // document submission.
                when (process.type) {
                    ProcessType.NORDARIO_SELFIE_SHOOTING -> {
                        startNormalSubmittingForSelfieShooting(process, nextStep)
                    }
                    ProcessType.NORDARIO_RESIDENCE_CARD_IC_CHIP_READING -> {
                        startSubmittingForResidenceCardIcChipReading(process, data, nextStep)
                    }
                    ProcessType.NORDARIO_INDIVIDUAL_NUMBER_DOCUMENT_SHOOTING -> {
                        startSubmittingForIndividualNumberCardShooting(process, data, nextStep)
                    }
                    else -> {
                        startNormalSubmittingForIdDocumentShooting(process, data, nextStep)
                    }
                }
            }
        }
    }

    fun shouldShowFragment(id: Int): Boolean {
        return when {
            // Randomness shooting and selfie shooting hide only the fallback tutorial page, and
            // every other page stays visible.
            isRandomnessShooting() -> id != R.id.tutorialFallbackFragment
            processManagementUseCase.processType == ProcessType.NORDARIO_SELFIE_SHOOTING -> {
                id != R.id.tutorialFallbackFragment
            }
            processManagementUseCase.processType == ProcessType.NORDARIO_SUPPLEMENTAL_DOCUMENT_SHOOTING -> {
                // 補足書類が複数ステップの場合はフォールバックを表示しない
                processManagementUseCase.totalStep == 1 || id != R.id.tutorialFallbackFragment
            }
            else -> true
        }
    }

    /**
     * Navigation is posted before completion, and both reach observers after loading has already
     * been set to false.
     */
    private fun postNavigation(next: TutorialBase) {
        _navigation.postValue(Result.success(Event(next)))
        _completion.postValue(Result.success(Unit))
        _loading.value = false
    }
}
