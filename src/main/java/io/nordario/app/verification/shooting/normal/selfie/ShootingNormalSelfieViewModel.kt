/*
 * Runs the selfie step of identity verification. It checks camera faces for size, position and
 * identity, saves the first accepted face as an image, watches for a head tilt in the required
 * direction, and at the end uploads that image and two video files. initialize must run first: it
 * stores the shooting data, creates the speech recognizer, sets the state to DETECTING_FACE and
 * loads the direction and text patterns. Frames enter through detectFace, and the outcome moves
 * mutableRecordingState forward. Results and failures reach the screen through the paired LiveData
 * fields, with loading set around each network call.
 */
package io.nordario.app.verification.shooting.normal.selfie

import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.graphics.RectF
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.nordario.app.camera.CameraFrame
import io.nordario.app.domain.extension.toSpeechRecognizable
import io.nordario.app.domain.model.FaceDirectionPattern
import io.nordario.app.domain.model.SelfieTextPattern
import io.nordario.app.domain.model.VerificationSubmissionCompletion
import io.nordario.app.domain.model.document.CameraLensFacing
import io.nordario.app.domain.model.document.CardData
import io.nordario.app.domain.model.document.Page
import io.nordario.app.domain.model.document.ShootingData
import io.nordario.app.domain.usecase.IdentificationSubmissionsUseCase
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.RegisterDataHashUseCase
import io.nordario.app.domain.usecase.ShootingImageUseCase
import io.nordario.app.domain.usecase.normal.SelfieShootingUseCase
import io.nordario.app.library.common.livedata.Event
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.verification.shooting.detector.base.RotationDirection
import io.nordario.app.verification.shooting.detector.face.DetectedFace
import io.nordario.app.verification.shooting.detector.face.MlKitFaceDetector
import io.nordario.app.verification.shooting.normal.createImageName
import java.io.File
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Scoped to the screen's lifecycle; onCleared releases the speech recognizer that initialize
 * creates.
 */
class ShootingNormalSelfieViewModel(
        app: Application,
        internal val processManagementUseCase: ProcessManagementUseCase,
        private val selfieShootingUseCase: SelfieShootingUseCase,
        private val registerDataHashUseCase: RegisterDataHashUseCase,
        private val identificationSubmissionsUseCase: IdentificationSubmissionsUseCase,
        private val shootingImageUseCase: ShootingImageUseCase
) : AndroidViewModel(app) {

    /**
     * Stays null until initialize; cardData and lensFacing depend on it.
     */
    private var shootingData: ShootingData? = null
    /**
     * Lazy, so the ML Kit detector is built only when the first frame arrives.
     */
    private val faceDetector by lazy {
        MlKitFaceDetector()
    }
    internal var speechRecognizer: SpeechRecognizer? = null
    private val recognitionListener = SpeechRecognitionListener(this, app)
    /**
     * Reference face for the current run. It is set from the first face judged and reset to null
     * whenever a face is rejected, so the identity check and the tilt difference both compare
     * against it.
     */
    private var lastFace: DetectedFace? = null
    internal var faceDirectionPattern: FaceDirectionPattern? = null
    private var selfieTextPattern: SelfieTextPattern? = null
    /**
     * Set once the face step succeeds; complete requires this file and both video files to be
     * non-null.
     */
    internal var faceImageFile: File? = null
    var livenessVideoFile: File? = null
    var randomnessVideoFile: File? = null

    /**
     * The cast throws if initialize has not run or the data is not a CardData.
     */
    private val cardData: CardData<out Page<*>>
        get() = shootingData as CardData<out Page<*>>

    val lensFacing: CameraLensFacing
        get() = cardData.cameraLensFacing

    internal val mutableRecordingState = MutableLiveData<SelfieRecordingState>()
    val recordingState: LiveData<SelfieRecordingState>
        get() = mutableRecordingState

    internal val mutableSpeechText = MutableLiveData<String?>()
    val speechText: LiveData<String?>
        get() = mutableSpeechText

    internal val mutableDetectionState = MutableLiveData<String?>()
    val detectionState: LiveData<String?>
        get() = mutableDetectionState

    private val mutableDetectionStep = MutableLiveData<String?>()
    val detectionStep: LiveData<String?>
        get() = mutableDetectionStep

    private val mutableError = MutableLiveData<Throwable>()
    val error: LiveData<Throwable>
        get() = mutableError

    internal val mutableFaceMessage = MutableLiveData<String?>()
    val faceMessage: LiveData<String?>
        get() = mutableFaceMessage

    internal val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = mutableLoading

    private val mutableCompletion = MutableLiveData<Event<VerificationSubmissionCompletion>>()
    val completion: LiveData<Event<VerificationSubmissionCompletion>>
        get() = mutableCompletion

    fun initialize(shootingData: ShootingData) {
        this.shootingData = shootingData

        // The recognizer and the DETECTING_FACE state are set before the process check below, so
        // they exist even if that check throws.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getApplication()).apply {
            setRecognitionListener(recognitionListener)
        }
        mutableRecordingState.value = SelfieRecordingState.DETECTING_FACE

        cardData.init()

        // With no current process this throws synchronously, before loading is shown.
        val process = processManagementUseCase.currentProcess() ?: throw IllegalStateException()
        mutableLoading.value = true
        viewModelScope.launch {
            try {
                // Both patterns must load before the tilt and voice steps can use them. On failure
                // they stay null and the error goes to the screen.
                faceDirectionPattern = selfieShootingUseCase.createFaceDirectionPattern(process)
                selfieTextPattern = selfieShootingUseCase.createSelfieTextPattern(process)
                Timber.i("success init")
                mutableLoading.value = false
            } catch (t: Throwable) {
                Timber.e(t)
                mutableLoading.value = false
                mutableError.value = t
            }
        }
    }

    /** Hands the camera frame (already turned upright by the camera) to the face detector, then judges it. */
    fun detectFace(frame: CameraFrame, idFrameRect: Rect) {
        // The frame is fed to the detector first; the overload below then collects the detector's
        // result.
        faceDetector.processImage(frame.image.bitmap, RotationDirection.NONE, frame, null)
        detectFace(idFrameRect, null)
    }

    fun detectFace(idFrameRect: Rect, onDetectionFinished: (() -> Unit)?) {
        // Captures the lazy detector on the calling thread before the coroutine starts.
        val detector = faceDetector
        viewModelScope.launch {
            val detection = detector.detect()
            // Runs before the emptiness check, so the caller is told the detection finished even
            // when no face was found.
            onDetectionFinished?.invoke()

            if (detection.isEmpty()) {
                return@launch
            }
            // Only the first detected face is considered; any other faces are ignored.
            val firstDetection = detection[0]
            val boundingBox = firstDetection.bounds
            // only faces lying fully inside the ID frame are judged
            if (idFrameRect.left <= boundingBox.left
                    && idFrameRect.top <= boundingBox.top
                    && idFrameRect.right >= boundingBox.right
                    && idFrameRect.bottom >= boundingBox.bottom) {
                Timber.d("idFrameRect: $idFrameRect, face:$boundingBox")
                judgeFaceDetection(idFrameRect, firstDetection)
            }
        }
    }

    private suspend fun judgeFaceDetection(rect: Rect, face: DetectedFace) {
        Timber.v("onDetected: $rect, ${face.bounds}")
        // The first face judged becomes the reference, so it passes the identity check below.
        if (lastFace == null) {
            lastFace = face
        }
        if (rect.contains(face.bounds)) {
            // For example, a 1000-wide frame with a 300-wide face gives 0.3 and is rejected, while
            // a 500-wide face gives 0.5 and passes.
            val faceWidthRatio = face.bounds.width().toFloat() / rect.width()
            Timber.v("ratio=$faceWidthRatio")
            if (faceWidthRatio < 0.4f || 0.8f < faceWidthRatio) {
                Timber.d("サイズが小さいまたは大きすぎる ratio=$faceWidthRatio")
                lastFace = null
                return
            }
            // A different face id means a new person or lost tracking, so the reference is cleared
            // and the next face starts over.
            if (lastFace?.faceId != face.faceId) {
                Timber.d("onDetected: 前回と違う顔 ${lastFace?.faceId}, ${face.faceId}")
                lastFace = null
                return
            }
            when (mutableRecordingState.value) {
                SelfieRecordingState.DETECTING_FACE -> {
                    // The accepted zone runs from 0.8 to 1.2 times the frame's center coordinates.
                    // For a frame of 0,0,1000,1000 the center is 500,500 and the zone is 400..600
                    // on both axes.
                    val centerX = rect.centerX()
                    val centerY = rect.centerY()
                    val centerRect = RectF(
                            /* left = */ 0.8f * centerX,
                            /* top = */ 0.8f * centerY,
                            /* right = */ 1.2f * centerX,
                            /* bottom = */ 1.2f * centerY
                    )
                    Timber.v("face.boundingBox.centerX()=${face.bounds.centerX()}, face.boundingBox.centerY()=${face.bounds.centerY()}, centerRect=$centerRect")
                    if (!centerRect.contains(face.bounds.centerX().toFloat(), face.bounds.centerY().toFloat())) {
                        Timber.d("中央から外れています centerRect=$centerRect")
                        return
                    }
                    // The state changes before the image is saved, so later frames skip this
                    // branch and only one face image is stored.
                    mutableRecordingState.value = SelfieRecordingState.DETECT_FACE_COMPLETE
                    val faceImageBitmap = face.bitmap
                    val shootingImageName = cardData.createImageName()
                    faceImageFile = shootingImageUseCase.save(faceImageBitmap, shootingImageName)
                }
                SelfieRecordingState.DETECTING_FACES_TILT -> {
                    val tilt = face.tilt
                    // The difference is taken against the reference face, not the previous frame.
                    // For LEFT, a reference tilt of 2 and a current tilt of -9 gives 11, which is
                    // over 10 and moves the state on. RIGHT needs a difference below -10.
                    val last = lastFace ?: return
                    val diff = last.tilt - tilt
                    Timber.d("tilt: ${last.tilt} - $tilt: $diff direction=${faceDirectionPattern?.faceDirection}")
                    if (faceDirectionPattern?.faceDirection == FaceDirectionPattern.FaceDirection.LEFT) {
                        if (diff > 10f) {
                            mutableRecordingState.value = SelfieRecordingState.DETECTING_FACES_TILT_SENDING
                        }
                    } else if (faceDirectionPattern?.faceDirection == FaceDirectionPattern.FaceDirection.RIGHT) {
                        if (diff < -10f) {
                            mutableRecordingState.value = SelfieRecordingState.DETECTING_FACES_TILT_SENDING
                        }
                    }
                }
                else -> {
                    // do nothing
                }
            }
        } else {
            Timber.d("身分証明書の矩形内に顔がなければ検出しない")
            // A face outside the frame breaks the run, so the next face inside it becomes a new
            // reference.
            lastFace = null
        }
    }

    /**
     * The file's hash is registered under the submission id before the file is submitted; the two
     * methods below follow the same order.
     */
    private suspend fun sendFace(file: File) {
        val submissionId = processManagementUseCase.submissionId ?: throw IllegalStateException()
        registerDataHashUseCase.execute(submissionId, file)
        val process = processManagementUseCase.currentProcess() ?: throw IllegalStateException()
        selfieShootingUseCase.submitFaceDocuments(process, file)
    }

    private suspend fun sendLiveness(file: File) {
        val submissionId = processManagementUseCase.submissionId ?: throw IllegalStateException()
        registerDataHashUseCase.execute(submissionId, file)
        val process = processManagementUseCase.currentProcess() ?: throw IllegalStateException()
        selfieShootingUseCase.submitLivenessDocuments(process, file)
    }

    private suspend fun sendRandomness(file: File) {
        val submissionId = processManagementUseCase.submissionId ?: throw IllegalStateException()
        registerDataHashUseCase.execute(submissionId, file)
        val process = processManagementUseCase.currentProcess() ?: throw IllegalStateException()
        selfieShootingUseCase.submitRandomnessDocuments(process, file)
    }

    /**
     * Partial results are requested so the listener can react before the user finishes speaking.
     */
    private fun recognizerIntent() = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
        putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getApplication<Application>().packageName)
        putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toSpeechRecognizable())
        putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
    }

    /**
     * The screen has read its text aloud, or closed its error: in the voice step the recognizer
     * listens afresh, so that only the user's reading is heard. Other steps record on their own.
     */
    fun startRecording() {
        if (recordingState.value != SelfieRecordingState.DETECTING_VOICE) return
        speechRecognizer?.run {
            cancel()
            startListening(recognizerIntent())
        }
    }

    /** The screen reads a text aloud: the recognizer stops listening meanwhile. */
    fun stopRecording() {
        speechRecognizer?.cancel()
    }

    fun startSpeechRecognition() {
        speechRecognizer?.run {
            startListening(recognizerIntent())
        }
        // pick a text different from the one currently shown
        mutableSpeechText.value = selfieTextPattern?.texts?.asSequence()?.filter {
            it != speechText.value
        }?.toList()?.randomOrNull()
    }

    fun complete() {
        // Each missing file throws IllegalArgumentException here, before loading is shown or
        // anything is sent.
        val faceImage = requireNotNull(faceImageFile)
        val livenessVideo = requireNotNull(livenessVideoFile)
        val randomnessVideo = requireNotNull(randomnessVideoFile)

        mutableLoading.value = true
        viewModelScope.launch {
            try {
                // The uploads run one after another in the order face, liveness, randomness. If
                // one fails, the later steps are skipped and the error is posted, while files
                // already sent stay sent.
                sendFace(faceImage)
                sendLiveness(livenessVideo)
                sendRandomness(randomnessVideo)

                val process = processManagementUseCase.currentProcess() ?: throw IllegalStateException()
                selfieShootingUseCase.completeSubmitting(process)
                val submissionId = processManagementUseCase.submissionId ?: throw IllegalStateException()
                val completion = identificationSubmissionsUseCase.complete(submissionId)

                Timber.i("selfie completed!")
                mutableLoading.value = false
                // Wrapped in an Event so observers can treat the completion as a single
                // occurrence.
                mutableCompletion.value = Event(completion)
            } catch (t: Throwable) {
                Timber.e(t, "error! selfie do not completed.")
                mutableLoading.value = false
                mutableError.value = t
            }
        }
    }

    override fun onCleared() {
        // Destroys the recognizer and drops the reference, so the start and stop methods do
        // nothing once the view model is cleared.
        speechRecognizer?.destroy()
        speechRecognizer = null
        super.onCleared()
    }
}
