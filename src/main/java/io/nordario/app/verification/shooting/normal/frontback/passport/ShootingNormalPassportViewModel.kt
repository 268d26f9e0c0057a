/*
 * Runs a passport capture flow as a state machine held in stateLiveData: the face-photo page is
 * accepted once MRZ text is read from a strip cut from the guide frame, and the tilt steps are
 * accepted when the face detector reports a face angle in a fixed range. Camera frames enter
 * through onCameraFrame, where an AtomicBoolean lets only one frame be analysed at a time until
 * its callback or coroutine clears it. Each accepted image is posted to the UI, saved, added to
 * idDocumentShootingNormalData and hash-registered against the submission id. A 30-second job
 * posts a fallback event unless the right-tilt step succeeds first.
 */
package io.nordario.app.verification.shooting.normal.frontback.passport

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import io.nordario.app.camera.CameraFrame
import io.nordario.app.domain.model.document.CardDataResource
import io.nordario.app.domain.model.document.Page
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingNormalData
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.RegisterDataHashUseCase
import io.nordario.app.domain.usecase.ShootingImageUseCase
import io.nordario.app.library.common.extension.rotateImage
import io.nordario.app.library.common.livedata.Event
import io.nordario.app.verification.shooting.common.toBitmap
import io.nordario.app.verification.shooting.detector.base.RotationDirection
import io.nordario.app.verification.shooting.detector.face.MlKitFaceDetector
import io.nordario.app.verification.shooting.detector.ocr.MrzOcrReader
import io.nordario.app.verification.shooting.normal.ShootingError
import io.nordario.app.verification.shooting.normal.ShootingErrorTitles
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

internal class ShootingNormalPassportViewModel(
    app: Application,
    val processManagementUseCase: ProcessManagementUseCase,
    val registerDataHashUseCase: RegisterDataHashUseCase,
    val shootingImageUseCase: ShootingImageUseCase,
    val mrzDetector: MrzOcrReader,
) : AndroidViewModel(app) {
    /**
     * Must be assigned before a detection succeeds or setState reaches a Detected state, since
     * both write to it; otherwise the lateinit access throws.
     */
    lateinit var idDocumentShootingNormalData: IdDocumentShootingNormalData

    /**
     * Created on first use, so the face detector is only built once a tilt state is analysed.
     */
    private val faceDetector: Lazy<MlKitFaceDetector> = lazy { MlKitFaceDetector() }

    internal val stateLiveData = MutableLiveData<LambdaBase>(PassportFacePhotoPageDetecting)
    val state: LiveData<LambdaBase> get() = stateLiveData

    /**
     * Set when a frame starts being analysed and cleared by every branch when it finishes, so
     * frames arriving meanwhile are dropped.
     */
    private val detecting = AtomicBoolean(false)

    private val detectedImage = MutableLiveData<CapturedBitmap>()
    val detectedImages: LiveData<CapturedBitmap> get() = detectedImage

    private val detectionResult = MutableLiveData<FacePhotoPageDetectionResult>()
    val tiltResult = MutableLiveData<TiltFaceDetectionResult>()

    internal var fallbackJob: Job? = null
    private val error = MutableLiveData<ShootingError?>(null)
    /**
     * A null error maps to an empty string, which clears the message shown to the user.
     */
    val message = error.map {
        if (it != null) {
            getApplication<Application>().getString(ShootingErrorTitles.getTitleRes(it))
        } else ""
    }

    val processing = MutableLiveData(false)

    internal val currentCard = MutableLiveData<Page<*>?>()

    private val guideVisibility = MutableLiveData(View.GONE)
    val guideVisibilityLiveData: LiveData<Int>
        get() = guideVisibility

    /**
     * Each read of this getter builds a new mapped LiveData, so observers should read it once and
     * keep the result.
     */
    val currentCardGuideDrawable
        get() = currentCard.map {
            it?.getGuideDrawableRes(processManagementUseCase.isRandomnessRequired)
        }

    val currentCardGuideText
        get() = currentCard.map {
            it?.getGuideStringRes(processManagementUseCase.isRandomnessRequired)
        }

    private val fallBackEvent = MutableLiveData<Event<Unit>>()
    val fallBackEvents: LiveData<Event<Unit>> get() = fallBackEvent

    /**
     * 再検出の左回転成功を判定し、検出結果を返す
     */
    private suspend fun detectLeftTiltFace(detector: MlKitFaceDetector): TiltFaceDetectionResult {
        // Only the first detected face is judged; the left tilt counts when the angle lies
        // strictly between 25 and 35, so 30 passes and 35 fails.
        val face = detector.detect().firstOrNull() ?: return TiltFaceDetectionResult(isDetected = false, face = null)
        return TiltFaceDetectionResult(
            isDetected = (25.0f < face.tilt && face.tilt < 35.0f),
            face = face
        )
    }

    /**
     * 再検出の右回転成功を判定し、検出結果を返す
     */
    private suspend fun detectRightTiltFace(detector: MlKitFaceDetector): TiltFaceDetectionResult {
        // Mirror of the left check: -30 passes, while -25 and -35 fail because both bounds are
        // exclusive.
        val face = detector.detect().firstOrNull() ?: return TiltFaceDetectionResult(isDetected = false, face = null)
        return TiltFaceDetectionResult(
            isDetected = (-35.0f < face.tilt && face.tilt < -25.0f),
            face = face
        )
    }

    /**
     * 検出された画像を画面UIに通知し、
     * 証明通信用のデータ保存を行う
     */
    private suspend fun updateDetectedImage(
        image: CapturedBitmap
    ) {
        // Posted before saving so the UI shows the image without waiting for the file write and
        // the hash call.
        detectedImage.postValue(image)
        /* 証明通信用にデータを保存する */
        val file = shootingImageUseCase.save(
            image.bitmap,
            idDocumentShootingNormalData.createImageName()
        )
        idDocumentShootingNormalData.putImage(file)
        registerDataHash(file)
    }

    /**
     * 画像データのハッシュ値登録を行う
     */
    private suspend fun registerDataHash(file: File) {
        // A missing submission id throws after the image is already saved and stored; a failed
        // hash call is only recorded on the data object, not rethrown.
        val submissionId = processManagementUseCase.submissionId ?: throw IllegalStateException()
        try {
            registerDataHashUseCase.execute(submissionId, file)
        } catch (e: Throwable) {
            idDocumentShootingNormalData.setHashRegistrationError(file)
        }
    }

    /**
     * 画像解析
     */
    fun onCameraFrame(
        cameraFrame: CameraFrame,
        idFrameRect: Rect
    ) {
        // 連続でイベントが来るのを抑制
        if (detecting.get()) return
        // バックグラウンド処理が完了していたら何もしない
        if (fallbackJob?.isCompleted == true) return

        detecting.set(true)

        when (state.value) {
            // 顔写真ページの検出OKがまだである状態
            PassportFacePhotoPageDetecting -> {
                // If the frame cannot become a bitmap, the flag is cleared and this frame is
                // skipped.
                val detectedBitmap = cameraFrame.image.mat.toBitmap() ?: run {
                    detecting.set(false)
                    return
                }

                // MRZの検出範囲を画像から切り出すためのROI
                val bitmapMrzPart = Bitmap.createBitmap(
                    detectedBitmap,
                    idFrameRect.left,
                    idFrameRect.top,
                    ((idFrameRect.width() * 12) / 60),
                    idFrameRect.height(),
                    null,
                    false
                )

                // The crop keeps the left 12/60 (one fifth) of the guide frame at full height; for
                // a 600 by 400 frame that is 120 by 400, and it is rotated before recognition.
                val rotatedBitmap = bitmapMrzPart.rotateImage(RotationDirection.COUNTERCLOCKWISE.degree.toFloat())
                // The flag stays set until the coroutine inside this callback finishes, so no new
                // frame is analysed while recognition runs.
                mrzDetector.recognize(rotatedBitmap) { mrzReadData ->
                    val isMrzDetected = mrzReadData != null
                    val updatedResult = FacePhotoPageDetectionResult(
                        isDetected = isMrzDetected,
                        rotatedBitmap
                    )

                    // On success the full frame bitmap, not the cropped strip, is saved, the state
                    // moves on, and the recognizer is ended.
                    viewModelScope.launch {
                        updateFallBackJob(this, false)
                        if (updatedResult.isDetected) {
                            updateDetectedImage(
                                PassportPhotoState(detectedBitmap)
                            )
                            setState(PassportFacePhotoPageDetected)
                            mrzDetector.recognizer.end()
                        }
                        detecting.set(false)
                    }

                    // A failed MRZ read is reported to the user as glare.
                    error.postValue(
                        if (updatedResult.isDetected) null
                        else ShootingError.Glare()
                    )
                    detectionResult.postValue(updatedResult)
                }
            }
            // 左回転を行う前
            PassportLeftTiltDetecting -> {
                val processedBitmap = cameraFrame.image.bitmap
                // The frame is handed to the detector here, and the coroutine below reads the
                // result through detect().
                faceDetector.value.processImage(
                    processedBitmap,
                    RotationDirection.COUNTERCLOCKWISE,
                    cameraFrame,
                    null,
                )
                viewModelScope.launch { // coroutine start
                    val detectResult = detectLeftTiltFace(faceDetector.value)

                    if (detectResult.isDetected) {
                        setState(PassportLeftTiltDetected)
                    }

                    // A successful left tilt does not cancel the fallback timer; only the
                    // right-tilt success does.
                    updateFallBackJob(this, false)
                    // The message depends only on whether a face was found, so a face outside the
                    // angle range shows no error.
                    error.postValue(
                        if (detectResult.face != null) null
                        else ShootingError.Glare()
                    )
                    detecting.set(false)
                    tiltResult.postValue(detectResult)
                }
            }
            // 右回転を行う前
            PassportRightTiltDetecting -> {
                val processedBitmap = cameraFrame.image.bitmap
                faceDetector.value.processImage(
                    processedBitmap,
                    RotationDirection.COUNTERCLOCKWISE,
                    cameraFrame,
                    null,
                )
                // The mat is read before the coroutine starts, so the saved side image comes from
                // the same frame that was judged.
                val detectedMat = cameraFrame.image.mat
                viewModelScope.launch { // coroutine start
                    val detectResult = detectRightTiltFace(faceDetector.value)

                    if (detectResult.isDetected) {
                        setState(PassportRightTiltDetected)

                        val sideBitmap = detectedMat.toBitmap()
                        if (sideBitmap != null) {
                            updateDetectedImage(
                                PassportFacePhotoState(
                                    bitmap = sideBitmap,
                                )
                            )
                        }
                    }

                    // Passing true on success cancels and clears the timer, so the completed-job
                    // check at the top of onCameraFrame does not stop later frames.
                    updateFallBackJob(this, detectResult.isDetected)
                    error.postValue(
                        if (detectResult.face != null) null
                        else ShootingError.Glare()
                    )
                    detecting.set(false)
                    tiltResult.postValue(detectResult)
                }
            }
            // 顔・MRZが検出された
            PassportFacePhotoPageDetected,
            // 左回転が成功した
            PassportLeftTiltDetected,
            // 右回転が成功した
            PassportRightTiltDetected
            -> {
                // States that already succeeded only release the flag and wait for setState to
                // move the flow on.
                detecting.set(false)
            }
        }
    }

    /**
     * フォールバック推奨のジョブを開始・キャンセルする
     * @param isRemoveFlag: キャンセル・開始を切り替えるフラグ
     */
    private fun updateFallBackJob(scope: CoroutineScope, isRemoveFlag: Boolean) {
        // Cancelling also nulls the job, so a later call with false can start a new 30-second
        // timer.
        if (isRemoveFlag) {
            fallbackJob?.cancel()
            fallbackJob = null
            return
        }

        // While a timer is pending, repeated frames do not restart it, so the 30 seconds run from
        // the first analysed frame.
        if (fallbackJob != null) return
        // The job runs in the caller's scope, so the frame coroutine that starts it stays active
        // until the timer fires or is cancelled.
        fallbackJob = scope.launch {
            // 30000 ms is 30 seconds. After the event is posted the job counts as completed, and
            // onCameraFrame ignores every later frame.
            delay(30000)
            fallBackEvent.postValue(Event(Unit))
        }
    }

    /**
     * 撮影状態を更新する
     */
    fun setState(state: LambdaBase) {
        // 状態遷移時に実行すべき処理
        when (state) {
            // Only the two Detected states below have side effects; the other states only change
            // the stored value.
            PassportFacePhotoPageDetecting -> {}
            PassportFacePhotoPageDetected -> {
                guideVisibility.postValue(View.VISIBLE) // 表ページガイド表示
                // Records when the face-photo page was accepted and shows the guide for the next
                // step.
                idDocumentShootingNormalData.setFrontDetectedTime()
            }
            PassportLeftTiltDetecting -> {}
            PassportLeftTiltDetected -> {}
            PassportRightTiltDetecting -> {}
            PassportRightTiltDetected -> {
                guideVisibility.postValue(View.GONE) // 裏ページガイド非表示
                // Records when the side image was accepted and hides the guide again.
                idDocumentShootingNormalData.setSideDetectedTime()
            }
        }
        // On the main thread state.value changes at once; elsewhere it is posted and changes only
        // after the main thread handles it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            stateLiveData.value = state
        } else {
            stateLiveData.postValue(state)
        }
    }
}
