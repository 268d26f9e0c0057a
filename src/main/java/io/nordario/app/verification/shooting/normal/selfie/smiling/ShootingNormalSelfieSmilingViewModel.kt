/*
 * Runs a selfie capture flow on camera frames, with an optional series of head-tilt and smile
 * steps. Each frame goes from detectFace(frame, rect) to the face detector, then through
 * onDetected's position and size checks, then to updateNextState. updateNextState saves the frame
 * and posts a *_COMPLETE state when the current step's condition is met. initialize must run
 * first, because it sets shootingData and queues the steps from the process's face direction
 * patterns. completeFlow then uploads the front face and any tilt or smile images, and completes
 * the submission.
 */
package io.nordario.app.verification.shooting.normal.selfie.smiling

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.nordario.app.camera.CameraFrame
import io.nordario.app.domain.model.FaceDirectionPattern
import io.nordario.app.domain.model.FaceDirectionPattern.FaceDirection
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.document.CameraLensFacing
import io.nordario.app.domain.model.document.CardData
import io.nordario.app.domain.model.document.Page
import io.nordario.app.domain.model.document.ShootingData
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.RegisterDataHashUseCase
import io.nordario.app.domain.usecase.ShootingImageUseCase
import io.nordario.app.domain.usecase.normal.SelfieShootingUseCase
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.verification.shooting.detector.base.RotationDirection
import io.nordario.app.verification.shooting.detector.face.DetectedFace
import io.nordario.app.verification.shooting.detector.face.MlKitFaceDetector
import io.nordario.app.verification.shooting.normal.createImageName
import io.nordario.app.verification.shooting.normal.selfie.smiling.SelfieRecordingState.*
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.ArrayDeque
import java.util.Queue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

internal class ShootingNormalSelfieSmilingViewModel(
    app: Application,
    private val processManagementUseCase: ProcessManagementUseCase,
    private val selfieShootingUseCase: SelfieShootingUseCase,
    private val registerDataHashUseCase: RegisterDataHashUseCase,
    private val shootingImageUseCase: ShootingImageUseCase,
    private val faceDetector: MlKitFaceDetector,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) : AndroidViewModel(app) {
    /**
     * Must be a CardData, because lensFacing and saveBitmapImpl cast it and fail if it is null or
     * of another type.
     */
    var shootingData: ShootingData? = null

    internal val _recordingState = MutableLiveData<SelfieRecordingState>()
    val recordingState: LiveData<SelfieRecordingState> = _recordingState

    private val _error = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> = _error

    internal val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _allFlowReady = MutableLiveData<Unit>()

    /**
     * Set while one frame is in flight, so later frames are dropped until the finally block in the
     * suspend detectFace clears it.
     */
    private val detecting = AtomicBoolean(false)

    /**
     * While true, detectFace(frame, rect) ignores every frame, whatever the state of detecting.
     */
    internal val processing = AtomicBoolean(false)

    /**
     * Tilt and smile images in the order they were completed, each paired with its direction;
     * completeFlow counts these and uploads only the files.
     */
    private val capturedRandomFaces = ArrayList<Pair<FaceDirection, File>>()

    /**
     * Filled by initialize with one state per face direction pattern, in pattern order.
     */
    internal val pendingStates: Queue<SelfieRecordingState> = ArrayDeque()

    /**
     * Baseline face for the tilt steps. It is set only when null and cleared whenever a frame
     * fails a check, so tilt is measured from the first accepted frame of a run.
     */
    private var previousFace: DetectedFace? = null
    /**
     * Holds the tiltDiff of the previous update. It starts at MAX_VALUE, so the first tilt-left
     * check cannot pass.
     */
    private var previousTilt = Float.MAX_VALUE
    private var faceImage: File? = null

    val lensFacing: CameraLensFacing
        get() = (shootingData as CardData<out Page<*>>).cameraLensFacing

    @VisibleForTesting
    fun requiredRandomCount(): Int {
        // Three extra images when the process needs randomness, otherwise none; completeFlow
        // requires exactly this many.
        return when {
            processManagementUseCase.isRandomnessRequired -> 3
            else -> 0
        }
    }

    /**
     * The file is saved before the submission id is checked, so a missing id throws only after the
     * image is already on disk.
     */
    private suspend fun saveBitmapImpl(bitmap: Bitmap, capture: String): File {
        val path = (shootingData as CardData<out Page<*>>).createImageName(capture)
        return shootingImageUseCase.save(bitmap, path)
            .also { file ->
                registerDataHashUseCase.execute(
                    processManagementUseCase.submissionId ?: throw IllegalStateException(),
                    file
                )
            }
    }

    private suspend fun saveFrontFaceBitmap(bitmap: Bitmap) {
        faceImage = saveBitmapImpl(bitmap, "face")
    }

    private suspend fun saveTiltLeftBitmap(bitmap: Bitmap) {
        val image = saveBitmapImpl(bitmap, "left")
        capturedRandomFaces.add(FaceDirection.LEFT to image)
    }

    private suspend fun saveTiltRightBitmap(bitmap: Bitmap) {
        val image = saveBitmapImpl(bitmap, "right")
        capturedRandomFaces.add(FaceDirection.RIGHT to image)
    }

    private suspend fun saveTiltFrontBitmap(bitmap: Bitmap) {
        val image = saveBitmapImpl(bitmap, "front")
        capturedRandomFaces.add(FaceDirection.FRONT to image)
    }

    private suspend fun saveSmilingBitmap(bitmap: Bitmap) {
        val image = saveBitmapImpl(bitmap, "joy")
        capturedRandomFaces.add(FaceDirection.JOY to image)
    }

    private suspend fun sendFace(faceImage: File) {
        registerDataHashUseCase.execute(
            processManagementUseCase.submissionId ?: throw IllegalStateException(),
            faceImage
        )
        selfieShootingUseCase.submitFaceDocuments(
            processManagementUseCase.currentProcess() ?: throw IllegalStateException(),
            faceImage
        )
    }

    private suspend fun completeSubmitting() {
        selfieShootingUseCase.completeSubmitting(
            processManagementUseCase.currentProcess() ?: throw IllegalStateException()
        )
    }

    private suspend fun submitRandomness() {
        // Only the files are sent, in capture order; the direction labels are dropped.
        val faces: List<File> = capturedRandomFaces.map { it.second }
        selfieShootingUseCase.submitRandomnessDocuments(
            processManagementUseCase.currentProcess() ?: throw IllegalStateException(),
            faces
        )
    }

    @VisibleForTesting
    fun toRecordingStates(faceDirectionPatterns: List<FaceDirectionPattern>): List<SelfieRecordingState> {
        // Keeps order and yields one state per pattern; the when is exhaustive over FaceDirection.
        return faceDirectionPatterns.map {
            when (it.faceDirection) {
                FaceDirection.LEFT -> DETECTING_FACE_TILT_LEFT
                FaceDirection.RIGHT -> DETECTING_FACE_TILT_RIGHT
                FaceDirection.FRONT -> DETECTING_FACE_TILT_FRONT
                FaceDirection.JOY -> DETECTING_FACE_SMILING
            }
        }
    }

    @VisibleForTesting
    fun isFaceInCenter(rect: Rect, face: DetectedFace): Boolean {
        // The centre box is 0.8 to 1.2 times the rect's centre coordinates. For a rect of
        // (0,0,1000,800) the centre is (500,400), which gives a box from x 400 to 600 and y 320 to
        // 480. A face centred at (550,450) passes, and one at (650,400) fails.
        val centerX = rect.centerX()
        val centerY = rect.centerY()
        val centerRect = RectF(
            centerX * 0.8f, centerY * 0.8f,
            centerX * 1.2f, centerY * 1.2f
        )
        Timber.v("face.boundingBox.centerX()=${face.boundingBox.centerX()}, face.boundingBox.centerY()=${face.boundingBox.centerY()}, centerRect=$centerRect")
        return when {
            centerRect.contains(
                face.boundingBox.centerX().toFloat(),
                face.boundingBox.centerY().toFloat()
            ) -> true
            else -> {
                Timber.d("中央から外れています centerRect=$centerRect")
                false
            }
        }
    }

    private suspend fun updateNextState(rect: Rect, face: DetectedFace, bitmap: Bitmap?) {
        // Positive when the current tilt is below the baseline's. For example, a baseline tilt of
        // 5 and a current tilt of -8 give 13.
        val tiltDiff = previousFace?.let {
            it.tilt - face.tilt
        } ?: 0f
        val newState = when (recordingState.value) {
            DETECTING_FACE -> {
                when {
                    isFaceInCenter(rect, face) -> DETECTING_FACE_COMPLETE
                    else -> null
                }
            }
            DETECTING_FACE_TILT_LEFT -> {
                when {
                    // Fires only on the frame where tiltDiff crosses above 10 from below. For
                    // example, a previous diff of 8 and a new diff of 12 complete the step, but 12
                    // followed by 14 does not.
                    tiltDiff > 10f && previousTilt < 10f -> DETECTING_FACE_TILT_LEFT_COMPLETE
                    else -> null
                }
            }
            DETECTING_FACE_TILT_RIGHT -> {
                when {
                    // Mirror of the left check. From the starting MAX_VALUE previousTilt, the
                    // first frame can already complete this step if tiltDiff is below -10.
                    tiltDiff < -10f && previousTilt > -10f -> DETECTING_FACE_TILT_RIGHT_COMPLETE
                    else -> null
                }
            }
            DETECTING_FACE_TILT_FRONT -> {
                when {
                    abs(tiltDiff) < 5f -> {
                        // The frame stays in flight during this pause, so detecting stays set and
                        // no other frame is judged for two seconds. The bitmap saved afterwards is
                        // the one from before the pause.
                        delay(2000L)
                        DETECTING_FACE_TILT_FRONT_COMPLETE
                    }
                    else -> null
                }
            }
            DETECTING_FACE_SMILING -> {
                // 顔が中央にあり、笑顔の確率が 80% 以上なら完了とみなす
                when {
                    isFaceInCenter(rect, face) && (face.smilingProbability
                        ?: 0f) >= 0.8f -> DETECTING_FACE_SMILING_COMPLETE
                    else -> null
                }
            }
            else -> null
        }
        // Stored even when no state changes, so the crossing checks always compare consecutive
        // frames.
        previousTilt = tiltDiff
        newState
            ?.let {
                // Without a bitmap, nothing is saved and the state is not advanced, even if the
                // condition was met.
                bitmap?.let { nonNullBitmap ->
                    withContext(ioDispatcher) {
                        when (newState) {
                            DETECTING_FACE_COMPLETE -> saveFrontFaceBitmap(nonNullBitmap)
                            DETECTING_FACE_TILT_LEFT_COMPLETE -> saveTiltLeftBitmap(nonNullBitmap)
                            DETECTING_FACE_TILT_RIGHT_COMPLETE -> saveTiltRightBitmap(nonNullBitmap)
                            DETECTING_FACE_TILT_FRONT_COMPLETE -> saveTiltFrontBitmap(nonNullBitmap)
                            DETECTING_FACE_SMILING_COMPLETE -> saveSmilingBitmap(nonNullBitmap)
                            else -> Unit // NOP
                        }
                    }
                    // postValue is used because this runs on the default dispatcher.
                    _recordingState.postValue(newState)
                }
            }
    }

    private suspend fun onDetected(rect: Rect, face: DetectedFace, bitmap: Bitmap?) {
        Timber.v("onDetected: ${rect}, ${face.boundingBox}")

        // The first accepted face becomes the baseline that later frames are compared with.
        if (previousFace == null) {
            previousFace = face
        }

        // Each rejection below clears the baseline, so tilt tracking restarts from the next good
        // frame.
        if (!rect.contains(face.boundingBox)) {
            Timber.d("身分証明書の矩形内に顔がなければ検出しない")
            previousFace = null
            return
        }
        // The face width must be 40% to 80% of the frame width. For example, 300 out of 600 gives
        // 0.5 and passes, while 200 out of 600 gives 0.33 and is rejected.
        val ratio = face.boundingBox.width().toFloat() / rect.width().toFloat()
        Timber.v("ratio=${ratio}")
        if (ratio < 0.4f || 0.8f < ratio) {
            Timber.d("サイズが小さいまたは大きすぎる ratio=${ratio}")
            previousFace = null
            return
        }

        // On the first accepted frame the baseline is this same face, so the state is judged with
        // a tiltDiff of 0.
        if (previousFace?.faceId == face.faceId) {
            updateNextState(rect, face, bitmap) // 状態を更新する
        } else {
            Timber.d("onDetected: 前回と違う顔 ${previousFace?.faceId}, ${face.faceId}")
            previousFace = null
        }
    }

    /**
     * Runs on defaultDispatcher and judges only the first detected face. Any error is posted to
     * error rather than thrown, and detecting is cleared in every case so the next frame can be
     * taken.
     */
    suspend fun detectFace(onDetectionFinished: (() -> Unit)?,
                           detector: MlKitFaceDetector,
                           idFrameRect: Rect,
                           bitmap: Bitmap?) {
        withContext(defaultDispatcher) {
            try {
                onDetectionFinished?.invoke()
                val detectedFace = detector.detect().firstOrNull()
                // Same containment as rect.contains in onDetected, written out edge by edge, with
                // inclusive bounds.
                if (detectedFace != null && idFrameRect.left <= detectedFace.boundingBox.left && idFrameRect.top <= detectedFace.boundingBox.top && idFrameRect.right >= detectedFace.boundingBox.right && idFrameRect.bottom >= detectedFace.boundingBox.bottom
                ) {
                    onDetected(idFrameRect, detectedFace, bitmap)
                }
            } catch (t: Throwable) {
                Timber.e(t)
                _error.postValue(t)
            } finally {
                detecting.set(false)
            }
        }
    }

    /**
     * Judges one camera frame (already turned upright by the camera). A frame is skipped while the
     * previous one is still being judged or while an error is shown (processing).
     */
    fun detectFace(frame: CameraFrame, idFrameRect: Rect) {
        // compareAndSet both tests and claims the in-flight flag, so two frames cannot start at
        // once.
        if (processing.get() || !detecting.compareAndSet(false, true)) return
        // The image is handed to the detector first; the launched coroutine then reads the result
        // through detect().
        faceDetector.processImage(frame.image.bitmap, RotationDirection.NONE, frame, null)
        viewModelScope.launch { detectFace(null, faceDetector, idFrameRect, frame.image.bitmap) }
    }

    /**
     * Starts the screen on [shootingData] in [state] and loads the face direction patterns of the
     * current process, showing loading until they are queued.
     */
    fun initialize(shootingData: ShootingData, state: SelfieRecordingState) {
        // setValue here is synchronous and must be called on the main thread; loading is shown
        // before the patterns are fetched.
        this.shootingData = shootingData
        _recordingState.value = state
        // Throws before loading is shown if there is no current process.
        val process = processManagementUseCase.currentProcess() ?: throw IllegalStateException()
        _loading.value = true
        viewModelScope.launch { initialize(process) }
    }

    suspend fun initialize(process: VerificationSubmission.Process) {
        // A failure leaves pendingStates empty and posts the error; loading is cleared either way.
        withContext(ioDispatcher) {
            try {
                selfieShootingUseCase.createFaceDirectionPatterns(process)
                    .let { directionPatterns ->
                        pendingStates.addAll(toRecordingStates(directionPatterns))
                    }
            } catch (t: Throwable) {
                Timber.e(t)
                _error.postValue(t)
            } finally {
                _loading.postValue(false)
            }
        }
    }

    /**
     * Cold flow: the checks and uploads run each time it is collected. The uploads run in order:
     * face, then the randomness images if required, then completion. Each step is suspended on
     * before the next starts, and Unit is emitted only after all succeed.
     */
    fun completeFlow(): Flow<Unit> = flow {
        check(faceImage != null) {
            "faceImage is null."
        }
        // Passes only if the count of tilt and smile images equals requiredRandomCount, which is 3
        // or 0; otherwise the message lists the captured labels.
        check(capturedRandomFaces.size == requiredRandomCount()) {
            val size = capturedRandomFaces.size
            val labels = capturedRandomFaces.map { it.first }
            """
                capturedRandomFaceImages size is not CAPTURED_RANDOM_IMAGE_SIZE.
                size=$size,
                labels=$labels
                    """.trimIndent()
        }
        sendFace(faceImage!!)
        if (processManagementUseCase.isRandomnessRequired) {
            submitRandomness()
        }
        completeSubmitting()
        emit(Unit)
    }
}
