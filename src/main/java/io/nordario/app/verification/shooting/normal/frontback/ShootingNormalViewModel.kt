/*
 * Drives front/back ID-document shooting. Each camera frame goes to detect, which asks the current
 * detection configuration whether the target is fully detected. On success it turns the frame into
 * a bitmap, saves and hash-registers it, then moves to the step taken from the shooting data's
 * next page. The detection configuration is rebuilt whenever the state, image metadata or per-step
 * guide rects change, and it is null until all three are known. Results reach the screen only
 * through LiveData. The caller must lock detectionMutex before detect, which always unlocks it.
 */
package io.nordario.app.verification.shooting.normal.frontback

import android.app.Application
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import io.nordario.app.camera.ImageMetadata
import io.nordario.app.domain.model.ShootingDataWrapper
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.document.CardDataResource
import io.nordario.app.domain.model.document.DetectPage
import io.nordario.app.domain.model.document.FrameDrawable
import io.nordario.app.domain.model.document.Page
import io.nordario.app.domain.model.document.ShootingMode
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingNormalData
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.RegisterDataHashUseCase
import io.nordario.app.domain.usecase.ShootingDataTempUseCase
import io.nordario.app.domain.usecase.ShootingImageUseCase
import io.nordario.app.library.common.livedata.Event
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.domain.model.DetectType
import io.nordario.app.verification.shooting.common.toBitmap
import io.nordario.app.verification.shooting.detector.DetectionConfiguration
import io.nordario.app.verification.shooting.detector.factory.DetectorFactory
import io.nordario.app.verification.shooting.normal.ShootingError
import io.nordario.app.verification.shooting.normal.ShootingErrorTitles
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import org.opencv.core.Mat

class ShootingNormalViewModel(
    app: Application,
    internal val processManagementUseCase: ProcessManagementUseCase,
    private val registerDataHashUseCase: RegisterDataHashUseCase,
    private val shootingDataTempUseCase: ShootingDataTempUseCase,
    private val shootingImageUseCase: ShootingImageUseCase
) : AndroidViewModel(app) {

    /**
     * Must be assigned before detect, updateState or nextState run; it supplies image names, the
     * next page, detection timings and stored images.
     */
    lateinit var idDocumentShootingNormalData: IdDocumentShootingNormalData
    private var hasFallBack = false
    /**
     * The single pending fallback timer. It is launched as a child of the scope detect runs in, so
     * cancelling that scope also cancels it.
     */
    internal var fallBackJob: Job? = null
    internal var imageMetadata: ImageMetadata? = null
    lateinit var detectionConfigFactory: DetectorFactory
    internal var detectionConfiguration: DetectionConfiguration? = null
    /**
     * The caller holds this for the whole detect call, and detect releases it in its finally
     * block; unlocking a Mutex that is not locked throws IllegalStateException.
     */
    internal val detectionMutex = Mutex()
    // Set by the front/back screen once its first onStart has run.
    var hasStarted = false

    internal val stateLiveData = MutableLiveData<ShootingStateRoot>()
    val stateView: LiveData<ShootingStateRoot> = stateLiveData

    internal val detectingLiveData = MutableLiveData(false)
    val detectingView: LiveData<Boolean> = detectingLiveData

    internal val detectedImageLiveData = MutableLiveData<FrontBackBitmapHolder>()
    val detectedImageView: LiveData<FrontBackBitmapHolder> = detectedImageLiveData

    val resultLiveData = MutableLiveData<DebugAllDetectionResult?>()

    private val errorLiveData = MutableLiveData<ShootingError?>(null)
    /**
     * A null error maps to an empty string, so the screen clears its message instead of keeping
     * the previous one.
     */
    val message: LiveData<String> = errorLiveData.map {
        it?.let { error -> getApplication<Application>().getString(ShootingErrorTitles.getTitleRes(error)) } ?: ""
    }

    internal val cardLiveData = MutableLiveData<Page<*>?>()

    private val optionLiveData = MutableLiveData<Nothing?>()
    val optionView: LiveData<Nothing?> = optionLiveData

    private val progressLiveData = MutableLiveData<Nothing?>()
    val progressView: LiveData<Nothing?> = progressLiveData

    internal val visibilityLiveData = MutableLiveData<Int>(View.GONE)
    val visibilityView: LiveData<Int> = visibilityLiveData

    private val fallBackLiveData = MutableLiveData<Event<Unit>>()
    val fallBackView: LiveData<Event<Unit>> = fallBackLiveData

    /**
     * Guide rect per step; a step mapped to null gets no detection configuration.
     */
    internal var detectionRects: Map<ShootingStateRoot, Rect?> = mapOf()

    // Read by the front/back screen's binding (ShootingNormalBinding2).
    @JvmField val shootingSetting: ProcessManagementUseCase = processManagementUseCase
    @JvmField val frontFrameDrawable = MutableLiveData<FrameDrawable?>()
    @JvmField val backFrameDrawable = MutableLiveData<FrameDrawable?>()
    val statusImage: LiveData<Int?> = MutableLiveData()
    /**
     * StepOne is the back step, as the mappings in updateDetectionRects and nextState show.
     */
    fun isBackSide(): Boolean = stateLiveData.value == FrontBackStepOne.INSTANCE

    /**
     * Posts the holder for display first, then saves the bitmap under a name from the shooting
     * data. The temporary store gets the file only when shouldSaveImageFile passes, and hash
     * registration runs last on the saved file.
     */
    private suspend fun updateDetectedImage(holder: FrontBackBitmapHolder) {
        detectedImageLiveData.postValue(holder)

        val imageFile = shootingImageUseCase.save(
            bitmap = holder.bitmap,
            imageFileName = idDocumentShootingNormalData.createImageName()
        )
        idDocumentShootingNormalData.putImage(imageFile)
        if (idDocumentShootingNormalData.shouldSaveImageFile(processManagementUseCase)) {
            shootingDataTempUseCase.put(
                ShootingDataWrapper(
                    imageFile = imageFile,
                    shootingMode = ShootingMode.Normal
                )
            )
        }
        registerDataHash(imageFile)
    }

    private fun updateState(state: ShootingStateRoot) {
        // The new state is passed in explicitly because postValue below applies later, so
        // stateLiveData.value still holds the old step here.
        updateDetectionConfiguration(state)
        // Detection timings are recorded only outside the individual-number process; states not
        // listed leave them unchanged.
        if (!isIndividualNumberProcess()) {
            when (state) {
                FrontBackPreviewState.INSTANCE -> {
                    idDocumentShootingNormalData.setFrontDetectedTime()
                }
                FrontBackConfirmState.INSTANCE -> {
                    idDocumentShootingNormalData.setSideDetectedTime()
                }
                FrontBackCaptureState.INSTANCE -> {
                    idDocumentShootingNormalData.setBackDetectedTime()
                }
            }
        }
        stateLiveData.postValue(state)
    }

    // Recommends the fallback flow when detection keeps running for 30 seconds.
    private fun CoroutineScope.scheduleFallBack(lostTarget: Boolean) {
        // Called twice per frame: first with false, to start a timer if none runs, then with
        // fullyDetected. Example: after the last page is captured, nextState becomes
        // FrontBackInitialState, so the second call cancels the timer. With pages left, the
        // running timer keeps counting and is not restarted, so the event fires 30 seconds after
        // the first frame.
        if (lostTarget && nextState is FrontBackInitialState) {
            fallBackJob?.cancel()
            fallBackJob = null
        } else if (fallBackJob != null) {
            return
        } else {
            fallBackJob = launch {
                delay(30 * 1_000)
                fallBackLiveData.postValue(Event(Unit))
            }
        }
    }

    private fun postLostTarget(lostTarget: Boolean) {
        // A true flag clears the message and a false flag posts LostTarget; detect posts the same
        // flag to detectingLiveData.
        errorLiveData.postValue(if (lostTarget) null else ShootingError.LostTarget())
    }

    private suspend fun registerDataHash(imageFile: File) {
        // A missing submission id throws before the try, so it reaches the caller instead of being
        // recorded; only failures of the hash use case are stored on the shooting data.
        val transactionId = processManagementUseCase.submissionId ?: throw IllegalStateException()
        try {
            registerDataHashUseCase.execute(transactionId, imageFile)
        } catch (e: Throwable) {
            idDocumentShootingNormalData.setHashRegistrationError(imageFile)
        }
    }

    internal suspend fun CoroutineScope.detect(
        detectionConfiguration: DetectionConfiguration,
        state: ShootingStateRoot,
        mat: Mat,
        onDetectionFinished: (() -> Unit)?
    ) {
        try {
            scheduleFallBack(false)
            val (lostTarget, fullyDetected) = detectionConfiguration.isFullyDetected()
            // A frame started under an earlier step is dropped without posting anything, because
            // the state has already moved on; the finally block still unlocks the mutex.
            if (stateLiveData.value != state) {
                Timber.d("detect(): state was changed unexpectedly: $state !=${stateLiveData.value}")
                return
            }
            postLostTarget(lostTarget)
            detectingLiveData.postValue(lostTarget)
            if (fullyDetected) {
                // If bitmap conversion returns null, saving is skipped but the state below still
                // advances.
                mat.toBitmap()
                    ?.let { bitmap ->
                        updateDetectedImage(
                            PhotoStateFactory.createPhotoState(
                                state = state as FrontBackStepState,
                                bitmap = bitmap
                            )
                        )
                    }
                updateState((state as FrontBackStepState).nextState())
            }

            scheduleFallBack(fullyDetected)
            // Debug snapshot of the last result of each detector in the configuration; a detector
            // the configuration lacks gives null.
            resultLiveData.postValue(
                DebugAllDetectionResult(
                    lostTarget,
                    detectionConfiguration.rectDetection?.getLastResult(),
                    detectionConfiguration.faceDetection?.getLastResult(),
                    detectionConfiguration.barcodeDetection?.getLastResult()
                )
            )
        } catch (e: ShootingError) {
            // Detection errors become the on-screen message instead of propagating.
            errorLiveData.postValue(e)
        } finally {
            // Runs on every exit path, including the early return and caught errors, so the next
            // frame can acquire the mutex.
            onDetectionFinished?.invoke()
            detectionMutex.unlock()
        }
    }

    fun updateDetectionRects(front: Rect, second: Rect?, third: Rect?) {
        // Rect order is front, side, back: front goes to StepTwo, second to StepThree and third to
        // StepOne.
        detectionRects = mapOf(
            FrontBackStepTwo.INSTANCE to front,
            FrontBackStepThree.INSTANCE to second,
            FrontBackStepOne.INSTANCE to third
        )
        // Passing null rebuilds the configuration for the current state.
        updateDetectionConfiguration(null)
    }

    fun updateImageMetadata(imageMetadata: ImageMetadata) {
        this.imageMetadata = imageMetadata
        updateDetectionConfiguration(null)
    }

    internal fun updateDetectionConfiguration(state: ShootingStateRoot?) {
        // Example: with metadata set and rects known, a posted StepTwo yields a detector built
        // from the front rect. Before updateImageMetadata, or for the initial state, the
        // configuration is null.
        val newState = state ?: stateLiveData.value
        val rect = newState?.let { detectionRects[it] }
        detectionConfiguration =
            if (newState != null && imageMetadata != null && rect != null && newState is FrontBackStepState) {
                // detectionConfigFactory must be assigned by now, or the lateinit access throws.
                detectionConfigFactory.createDetector(newState, imageMetadata!!, rect)
            } else {
                null
            }
    }

    override fun onCleared() {
        // Resets to the first step of the active process: the back step for individual-number
        // shooting, otherwise the front step. The value setters run synchronously, so this must be
        // on the main thread.
        stateLiveData.value = if (isIndividualNumberProcess()) {
            FrontBackStepOne.INSTANCE
        } else {
            FrontBackStepTwo.INSTANCE
        }
        detectingLiveData.value = false
        detectedImageLiveData.value = null
        detectionConfiguration = null
        detectionRects = emptyMap()
        super.onCleared()
    }

    /**
     * Worked out again on each access from the shooting data's next page. No next page, or an
     * unknown detect type, gives a new FrontBackInitialState, which scheduleFallBack matches by
     * type rather than by equality.
     */
    val nextState: ShootingStateRoot
        get() = idDocumentShootingNormalData.next(processManagementUseCase)
            ?.let {
                when {
                    it.detectType == DetectType.FRONT -> {
                        FrontBackStepTwo.INSTANCE
                    }
                    it.isSide() -> {
                        FrontBackStepThree.INSTANCE
                    }
                    it.detectType == DetectType.BACK -> {
                        FrontBackStepOne.INSTANCE
                    }
                    else -> {
                        FrontBackInitialState()
                    }
                }
            } ?: FrontBackInitialState()

    /**
     * Each call returns a new mapped LiveData; a null card gives a null resource, and the
     * randomness flag is read again on each card change.
     */
    fun currentCardGuideDrawable(): LiveData<Int?> = cardLiveData.map {
        it?.getGuideDrawableRes(processManagementUseCase.isRandomnessRequired)
    }
    fun currentCardGuideText(): LiveData<Int?> = cardLiveData.map {
        it?.getGuideStringRes(processManagementUseCase.isRandomnessRequired)
    }
    /**
     * Only DetectPage cards pass through; other page types give null.
     */
    fun currentDetectPage(): LiveData<DetectPage?> =
        cardLiveData.map {
            if (it is DetectPage) {
                it
            } else {
                null
            }
        }

    /**
     * Decides both whether detection timings are recorded and which step onCleared resets to.
     */
    fun isIndividualNumberProcess(): Boolean =
        processManagementUseCase.processType == VerificationSubmission.Process.ProcessType.NORDARIO_INDIVIDUAL_NUMBER_DOCUMENT_SHOOTING
}
