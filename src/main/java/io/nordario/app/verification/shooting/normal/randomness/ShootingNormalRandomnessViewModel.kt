/*
 * Runs a two-stage camera check on an ID document: first it waits for a face inside the part of
 * the frame where the selected document's photo sits, then it records successive face places while
 * the user holds their face centred. Camera frames enter through onImageStream, which uses an
 * atomic flag so that only one detection runs at a time and picks the front or face job by
 * detectionState. Both jobs read the detector's latest result through detectFace. LiveData getters
 * derived from detectionState drive the guide text and layout visibility. Captured places are
 * saved and hash-registered by saveFacePlaceImageFile, and uploadFacePlaceImages waits for those
 * saves, retries failed registrations, then submits.
 */
package io.nordario.app.verification.shooting.normal.randomness

import android.app.Application
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import io.nordario.app.camera.CameraFrame
import io.nordario.app.camera.CameraImage
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.MarkPattern
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingNormalData
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingPage
import io.nordario.app.domain.usecase.FetchMarkPatternUseCase
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.RegisterDataHashUseCase
import io.nordario.app.domain.usecase.ShootingImageUseCase
import io.nordario.app.domain.usecase.normal.IdDocumentShootingUseCase
import io.nordario.app.library.common.livedata.Event
import io.nordario.app.verification.R.string as StringResources
import io.nordario.app.verification.shooting.common.toBitmap
import io.nordario.app.verification.shooting.detector.base.RotationDirection
import io.nordario.app.verification.shooting.detector.face.MlKitFaceDetector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.opencv.core.Mat
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class ShootingNormalRandomnessViewModel(
    app: Application,
    val processManagementUseCase: ProcessManagementUseCase,
    private val fetchMarkPatternUseCase: FetchMarkPatternUseCase,
    private val registerDataHashUseCase: RegisterDataHashUseCase,
    private val idDocumentShootingUseCase: IdDocumentShootingUseCase,
    private val shootingImageUseCase: ShootingImageUseCase
) : AndroidViewModel(app) {
    /**
     * Must be assigned before guideText is observed or a front detection runs, since both read it;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var shootingData: IdDocumentShootingNormalData

    /**
     * Holds the latest front job launched by onImageStream; a front job that finds the face
     * cancels the job stored here.
     */
    private var frontDetectionJob: Job? = null
    /**
     * Pending no-face countdown of the face stage, or null when none is running, so at most one
     * countdown exists at a time.
     */
    private var faceWithinCameraJob: Job? = null
    private var completionJob: Job? = null

    /**
     * Places are captured in ordinal order, and the place after Fourth stays Fourth.
     */
    enum class FacePlace { First, Second, Third, Fourth }
    private val faceDetector by lazy { MlKitFaceDetector() }
    /**
     * Set by onImageStream and cleared by each job, or cleared directly when no job is started.
     */
    private val detecting = AtomicBoolean(false)

    /**
     * Save jobs from saveFacePlaceImageFile, kept so that the upload can wait for them and
     * onCleared can cancel them.
     */
    private val jobs = ArrayList<Job>()

    /**
     * Sorted by enum ordinal, so images are submitted from First to Fourth whatever order they
     * were saved in; saving the same place again replaces its file.
     */
    private val placeImageFiles = sortedMapOf<FacePlace, File>()
    /**
     * Saved files whose hash registration failed; uploadFacePlaceImages retries them before it
     * submits.
     */
    private val pendingImageFiles = ArrayList<File>()

    val detectionState = MutableLiveData(DetectionState.Front)
    val detectionStateData: LiveData<DetectionState> = detectionState

    val detectedFace = MutableLiveData<DetectedFace>()
    internal val faceCheckResult = MutableLiveData<FaceDetectionResult>()

    val markPatternResult = MutableLiveData<Result<MarkPattern>>()
    val markPatternResultData: LiveData<Result<MarkPattern>> = markPatternResult

    val uploadResult = MutableLiveData<Event<Result<Unit>>>()
    val uploadResultData: LiveData<Event<Result<Unit>>> = uploadResult

    val uploading = MutableLiveData(false)
    val uploadingData: LiveData<Boolean> = uploading

    /**
     * Because this is a getter, each read builds a new mapped LiveData. In Front it gives the
     * page's own guide string, or null when cardData is null; in every other state it gives a
     * numbers instruction, with a separate text for passports.
     */
    val guideText: LiveData<Int?>
        get() = detectionState.map {
            if (it == DetectionState.Front) {
                val page = shootingData.cardData as IdDocumentShootingPage?
                page?.res?.guideString
            } else {
                when(shootingData.idDocumentType) {
                    IdDocumentType.Passport -> StringResources.nordario__randomnessPassportCapture_instruction_numbers
                    else -> StringResources.nordario__randomnessCapture_instruction_numbers

                }
            }
        }

    /**
     * Shown in Face and FaceComplete; like the other getters, each access makes a new mapped
     * LiveData, so read it once per observer.
     */
    val facePlaceFrameLayoutVisibility: LiveData<Int>
        get() = detectionState.map {
            if (it == DetectionState.Face || it == DetectionState.FaceComplete) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    val frontFrameLayoutVisibility: LiveData<Int>
        get() = detectionState.map {
            if (it == DetectionState.Front || it == DetectionState.FrontComplete) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    /**
     * Shown only in Front and Face; hidden in the complete, Uploading and Cancelled states.
     */
    val guideTextVisibility: LiveData<Int>
        get() = detectionState.map {
            if (it == DetectionState.Front || it == DetectionState.Face) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    val frontFrameOnDetectLayoutVisibility: LiveData<Int>
        get() = detectionState.map {
            if (it == DetectionState.FrontComplete ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    /**
     * The result, success or the caught error, is posted from the coroutine, so observers receive
     * it later; nothing retries on failure.
     */
    fun fetchFacePlacePattern(processId: String) {
        viewModelScope.launch {
            try {
                val pattern = fetchMarkPatternUseCase.execute(processId)
                markPatternResult.postValue(Result.success(pattern))
            } catch (e: Throwable) {
                markPatternResult.postValue(Result.failure(e))
            }
        }
    }

    /**
     * Narrows the frame to the document's photo area. A hit posts FrontComplete, after which
     * onImageStream starts no more jobs for as long as that state holds; the callback runs even if
     * the job is cancelled.
     */
    fun launchFrontDetectionJob(frameRect: Rect, onDetectionFinished: (() -> Unit)?): Job = viewModelScope.launch {
        try {
            val documentRect = getDocumentFrameRect(frameRect)
            val faceResult = detectFace(faceDetector, documentRect)
            if (faceResult.isDetected) {
                detectionState.postValue(DetectionState.FrontComplete)
                frontDetectionJob?.cancel()
            }
            detecting.set(false)
            faceCheckResult.postValue(faceResult)
        } finally {
            onDetectionFinished?.invoke()
        }
    }

    fun CoroutineScope.launchFaceDetectionJob(frameRect: Rect, mat: Mat, image2Mat: CameraImage, onDetectionFinished: (() -> Unit)?): Job = launch {
        try {
            val faceResult = detectFace(faceDetector, frameRect)

            // With no face at all, a 3000 ms countdown starts once and posts Cancelled if it runs
            // out. Any face, even an off-centre one, cancels it and clears the field, so a later
            // miss starts a fresh countdown.
            if (faceResult.face == null) {
                if (faceWithinCameraJob == null) {
                    // This launch runs in the detection coroutine's own scope, so the countdown is
                    // that job's child.
                    faceWithinCameraJob = launch {
                        delay(RANDOM_NUMBER_DETECTION_TRY_DURATION_MILLI)
                        detectionState.postValue(DetectionState.Cancelled)
                    }
                }
            } else {
                faceWithinCameraJob?.cancel()
                faceWithinCameraJob = null
            }

            if (faceResult.isDetected) {
                // The next place follows the last posted one: none yet gives First, First gives
                // Second, and Fourth stays Fourth because getOrNull returns null past the end.
                val nextFacePlace
                        = detectedFace.value?.facePlace
                    ?.let { FacePlace.values().getOrNull(it.ordinal + 1) ?: FacePlace.values()[it.ordinal] }
                        ?: FacePlace.First

                // Reaching Fourth ends the face stage, and the Fourth capture is still posted
                // below.
                if (nextFacePlace == FacePlace.Fourth) {
                    detectionState.postValue(DetectionState.FaceComplete)
                    completionJob?.cancel()
                }

                // If the Mat cannot be converted, no DetectedFace is posted, but the state change
                // above stands.
                mat.toBitmap()?.let {
                    detectedFace.postValue(DetectedFace(nextFacePlace, it))
                }
            }
            detecting.set(false)
            faceCheckResult.postValue(faceResult)
            image2Mat.release()
        } finally {
            onDetectionFinished?.invoke()
        }
    }

    /**
     * One camera frame (already upright) with the frame rect in preview coordinates. Frames that
     * arrive while a detection runs are dropped; each detection job clears the flag when done.
     */
    fun onImageStream(frame: CameraFrame, frameRect: Rect) {
        // compareAndSet lets only one caller win when frames arrive concurrently.
        if (!detecting.compareAndSet(false, true)) {
            frame.image.release()
            return
        }
        // detectFace calls detect() with no image, so the frame is handed to the detector here,
        // before either job starts.
        faceDetector.processImage(frame.image.bitmap, RotationDirection.NONE, frame, null)
        when (detectionState.value) {
            DetectionState.Front -> {
                // The front job only reads the detector, so the frame can be released right after
                // launching.
                frontDetectionJob = launchFrontDetectionJob(frameRect, null)
                frame.image.release()
            }
            // The face job keeps the Mat for the captured place's bitmap and releases it itself.
            DetectionState.Face -> viewModelScope.launchFaceDetectionJob(frameRect, frame.image.mat, frame.image, null)
            else -> {
                // No job runs in these states to clear the flag, so it is cleared here.
                detecting.set(false)
                frame.image.release()
            }
        }
    }

    fun saveFacePlaceImageFile(detectedFace: DetectedFace) {
        // The name holds the place ordinal: Second gives mark_tracking_images_1, so a retaken
        // place reuses its name.
        val fileName = "mark_tracking_images_${detectedFace.facePlace.ordinal}"
        val job = viewModelScope.launch {
            try {
                val file = shootingImageUseCase.save(detectedFace.bitmap, fileName)
                placeImageFiles[detectedFace.facePlace] = file

                registerDataHashes(detectedFace)
            } catch (e: Throwable) {
                // Only a failed save or a missing submission id ends up here; hash failures are
                // caught in registerDataHashes.
                uploadResult.postValue(Event(Result.failure(e)))
            }
        }
        jobs.add(job)
    }


    // Files whose hash could not be registered are kept and retried on upload.
    private suspend fun registerDataHashes(detectedFace: DetectedFace) {
        // Without a submission id the exception propagates to the caller's catch.
        val submissionId = processManagementUseCase.submissionId ?: throw IllegalStateException()
        val file = placeImageFiles[detectedFace.facePlace] ?: throw IllegalStateException()
        try {
            registerDataHashUseCase.execute(submissionId, file)
        } catch (e: Throwable) {
            pendingImageFiles.add(file)
        }
    }

    override fun onCleared() {
        // viewModelScope is cancelled by the framework after onCleared anyway; this also empties
        // the list.
        jobs.forEach { it.cancel() }
        jobs.clear()

        super.onCleared()
    }


    fun uploadFacePlaceImages(process: VerificationSubmission.Process) {
        viewModelScope.launch {
            try {
                // Iterates over a copy because entries are removed inside the loop. Joining
                // ensures that every saved file and pending file is recorded before submitting.
                jobs.toList().forEach {
                    if (it.isActive) it.join()
                    jobs.remove(it)
                }

                // Each file is removed only after it registers, so if one fails the catch posts
                // the failure and a later upload retries only the rest.
                pendingImageFiles.toList().forEach {
                    val submissionId = processManagementUseCase.submissionId ?: throw IllegalStateException()
                    registerDataHashUseCase.execute(submissionId, it)
                    pendingImageFiles.remove(it)
                }

                val images = placeImageFiles.values.toList()
                idDocumentShootingUseCase.submitRandomness(process.id, images)
                idDocumentShootingUseCase.completeSubmitting(process)
                uploadResult.postValue(Event(Result.success(Unit)))
            } catch (e: Throwable) {
                uploadResult.postValue(Event(Result.failure(e)))
            } finally {
                // Cleared on both success and failure.
                uploading.postValue(false)
            }
        }
    }

    // Part of the frame where the face photo of the selected document is expected.
    private fun getDocumentFrameRect(frameRect: Rect): Rect = when (shootingData.type) {
        // For a frame at the origin, 1000x600, this gives Rect(0, 200, 300, 500): the left 30% of
        // the width, from one third down to one sixth above the bottom.
        IdDocumentType.IndividualNumberCard -> frameRect.run {
            Rect(
                left,
                top + height() / 3,
                right - width() * 7 / 10,
                bottom - height() / 6
            )
        }
        // The right third over the middle half: the same frame gives Rect(666, 150, 1000, 450),
        // since 2000 / 3 truncates to 666.
        IdDocumentType.DriversLicense, IdDocumentType.DrivingHistoryCertificate -> frameRect.run {
            Rect(
                left + width() * 2 / 3,
                top + height() / 4,
                right,
                bottom - height() / 4
            )
        }
        // The left 30% over the middle half: Rect(0, 150, 300, 450) for the same frame.
        IdDocumentType.Passport -> frameRect.run {
            Rect(
                left,
                top + height() / 4,
                right - width() * 7 / 10,
                bottom - height() / 4
            )
        }
        IdDocumentType.ResidenceCard -> frameRect.run {
            Rect(
                left + width() * 2 / 3,
                top + height() / 4,
                right,
                bottom - height() / 4
            )
        }
        IdDocumentType.SpecialPermanentResidentCertificate -> frameRect.run {
            Rect(
                left + width() * 2 / 3,
                top + height() / 4,
                right,
                bottom - height() / 4
            )
        }

        // The right quarter, from a quarter down to a third above the bottom: Rect(750, 150, 1000,
        // 400) for the same frame.
        IdDocumentType.BasicResidentRegistrationCard -> frameRect.run {
            Rect(
                left + width() * 3 / 4,
                top + height() / 4,
                right,
                bottom - height() / 3
            )
        }
        else -> throw IllegalStateException("選択した身分証は未対応です。")
    }

    /**
     * Only the first face reported counts. In Front the whole bounding box must lie inside the
     * region. In Face the box centre must be within min(width, height) / 6 + 2 px of the frame
     * centre: a 120x180 box gives 22, so a centre offset by 15 and 16 px (about 21.9) hits. Other
     * states never hit.
     */
    private suspend fun detectFace(detector: MlKitFaceDetector, frameRect: Rect): FaceDetectionResult {
        val face = detector.detect().getOrNull(0)
        if (face == null) return FaceDetectionResult(false, null)

        val isHit = when (detectionState.value) {
            DetectionState.Front -> frameRect.contains(face.boundingBox)
            DetectionState.Face -> {
                val r = min(face.boundingBox.width(), face.boundingBox.height()) / 6
                val fx = face.boundingBox.centerX()
                val fy = face.boundingBox.centerY()
                val cx = frameRect.centerX()
                val cy = frameRect.centerY()
                sqrt((fx - cx).toDouble().pow(2.0) + (fy - cy).toDouble().pow(2.0)) <= r + 2
            }
            else -> false
        }
        return FaceDetectionResult(isHit, face)
    }

    companion object {
        /**
         * Length of the no-face countdown in the face stage.
         */
        private const val RANDOM_NUMBER_DETECTION_TRY_DURATION_MILLI = 3000L
    }
    /**
     * FrontComplete, FaceComplete and Cancelled are posted by this class; Face and Uploading are
     * not, and the MutableLiveData is public.
     */
    enum class DetectionState {
        Front,
        FrontComplete,
        Face,
        FaceComplete,
        Uploading,
        Cancelled
    }
}
