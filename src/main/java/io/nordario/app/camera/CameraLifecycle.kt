/*
 * Wraps the Camera2 API in a lifecycle observer that opens a camera, shows its preview on an
 * AutoFitTextureView and delivers still images or a stream of converted frames. ON_RESUME starts
 * the camera handler thread, and in Detection mode loads OpenCV. openCamera then selects a camera
 * and sizes the preview and ImageReader, and sets the view transform before opening the device
 * under cameraOpenCloseLock. The device, session and capture callbacks receive this instance and
 * share its state, requests and handlers. OnlyCapture hands JPEG images to onCapturedCompleted,
 * while Detection converts YUV frames on a second thread and drops frames while one is still in
 * progress. ON_PAUSE stops the handler thread, ON_STOP closes the camera and ON_DESTROY clears the
 * callbacks, so onResume must run before openCamera.
 */
package io.nordario.app.camera

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.util.Range
import android.util.Size
import android.view.Surface
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import io.nordario.app.camera.videorecorder.RecordingException
import io.nordario.app.camera.videorecorder.VideoRecorder
import io.nordario.app.camera.videorecorder.VideoRecorderConfiguration
import io.nordario.app.camera.videorecorder.VideoRecorderSession
import io.nordario.app.camera.view.AutoFitTextureView
import io.nordario.app.library.common.analyzer.CrashReporter
import io.nordario.app.library.common.extension.createVideoFile
import io.nordario.app.library.common.timber.Timber
import java.io.File
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlinx.coroutines.runBlocking
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader

/**
 * Both capture modes fix the ImageReader format: OnlyCapture reads single JPEG stills and
 * Detection reads a repeating YUV stream. The rotation and configuration given here are fixed for
 * the object's life; they drive previewRotationDegree and isLandScape, not the rotation passed to
 * openCamera.
 */
@Keep
class CameraLifecycle(
    private val cameraType: CameraType = CameraType.OnlyCapture,
    textureView: AutoFitTextureView,
    private val rotation: Int,
    private val configuration: Configuration,
    internal var stateErrorCallback: ((Exception) -> Unit)?,
    private var onCapturedCompleted: ((Image, Int) -> Unit)? = null,
    private var onImageStream: ((CameraFrame) -> Unit)? = null,
    private val recorderType: RecorderType = RecorderType.default(),
    // When true, OnlyCapture mode picks a larger capture size via calcLargerCaptureSize
    private val requireLargerImage: Boolean = false,
) : LifecycleObserver {
    /**
     * Records the construction parameters with the crash reporter before any camera work starts.
     */
    init {
        CrashReporter.setConstructCameraInfo(cameraType.name, rotation, configuration, recorderType.name)
    }

    /**
     * Receives the preview size in display orientation, from getPreviewSize, after
     * setUpCameraOutputs has sized the camera.
     */
    interface OnCameraSetupCompleteListener {
        fun onUpdateAspectRatio(width: Int, height: Int)
    }

    /**
     * Numeric capture state shared with the callbacks that hold this instance; the setter logs
     * every change.
     */
    internal var state = 0
        set(value) {
            field = value
            Timber.i("camera state = $value")
        }
    internal var cameraDevice: CameraDevice? = null
    internal var captureSession: CameraCaptureSession? = null
    internal lateinit var previewRequest: CaptureRequest
    internal var backgroundHandler: Handler? = null
    internal var videoRecorder: VideoRecorder? = null
    /**
     * Updated with postValue so it can be set from any thread; closeCamera resets it to false.
     */
    internal val mutableIsRecordable = MutableLiveData(false)
    val isRecordable: LiveData<Boolean> = mutableIsRecordable

    /**
     * Chosen preview size in the camera's output orientation, set by setUpCameraOutputs; reading
     * it before that throws, because it is lateinit.
     */
    private lateinit var originalPreviewSize: Size
    private var videoRecorderSession: VideoRecorderSession? = null
    private var sensorOrientation = 0
    private var imageReader: ImageReader? = null
    var imageMetadata: ImageMetadata? = null
        private set
    var onCameraSetupCompleteListener: OnCameraSetupCompleteListener? = null
    private var cameraId: String? = null
    private var backgroundThread: HandlerThread? = null
    private var imageReaderBackgroundThread: HandlerThread? = null
    private var imageReaderBackgroundHandler: Handler? = null
    /**
     * The view is held weakly so this object does not keep it reachable; every use tolerates a
     * cleared reference.
     */
    private val viewFinderRef: WeakReference<AutoFitTextureView> = WeakReference(textureView)
    private var flashSupported = false
    /**
     * Null when the view is already gone at construction or after clearCallbacks, and then
     * setUpCameraOutputs returns null so nothing is opened.
     */
    private var cameraManager: CameraManager? =
        viewFinderRef.get()?.context?.getSystemService(Context.CAMERA_SERVICE) as CameraManager?
    private var calculatedInSampleSize = 1
    internal lateinit var previewRequestBuilder: CaptureRequest.Builder
    private var openCvLoaderCallback: BaseLoaderCallback? = OpenCvLoaderCallback(viewFinderRef.get()?.context)

    /**
     * A single permit guards opening and closing the device: openCamera takes it before
     * CameraManager.openCamera, and closeCamera takes it around the teardown. The overrides only
     * add logging.
     */
    internal val cameraOpenCloseLock =
        object : Semaphore(1) {
            override fun acquire() {
                Timber.i("cameraOpenCloseLock acquire")
                super.acquire()
            }

            override fun release() {
                Timber.i("cameraOpenCloseLock release")
                super.release()
            }

            override fun tryAcquire(permits: Int): Boolean {
                Timber.i("cameraOpenCloseLock tryAcquire")
                return super.tryAcquire(permits)
            }
        }
    /**
     * Single-permit gate allowing at most one Detection frame in conversion at a time.
     */
    private val semaphore = Semaphore(1)

    /**
     * Lazy because it depends only on the constructor's cameraType; setUpCameraOutputs uses it for
     * both the output size query and the ImageReader.
     */
    private val imageFormat: Int by lazy {
        when (cameraType) {
            CameraType.OnlyCapture -> ImageFormat.JPEG
            CameraType.Detection -> ImageFormat.YUV_420_888
        }
    }

    var stateOpenedCallback: (() -> Unit)? = null
    internal val captureCallback = StateCaptureCallback(this)
    private var stateCallback: CameraDevice.StateCallback? = CameraDeviceCallback(this)

    /**
     * Registered on backgroundHandler in setUpCameraOutputs, so it runs on the camera thread.
     */
    private val onImageAvailableListener =
        ImageReader.OnImageAvailableListener { reader ->
            when (cameraType) {
                CameraType.OnlyCapture -> {
                    // The latest image is handed over unclosed, so closing it is left to
                    // onCapturedCompleted.
                    val image = reader?.acquireLatestImage() ?: return@OnImageAvailableListener
                    onCapturedCompleted?.invoke(image, calculatedInSampleSize)
                }
                CameraType.Detection -> {
                    val imageReaderHandler = imageReaderBackgroundHandler ?: return@OnImageAvailableListener
                    if (backgroundThread?.isAlive != true) return@OnImageAvailableListener // 止まっている場合は return

                    // May return null when no new image is queued, and the frame is then skipped.
                    val image: Image? = reader.acquireNextImage()
                    if (image == null) {
                        return@OnImageAvailableListener
                    }

                    // Drop the frame while the previous one is still being processed
                    if (!semaphore.tryAcquire()) {
                        // Closing the dropped image frees its slot; the reader holds at most 2
                        // images, and keeping them would stall new frames.
                        image.close()
                        return@OnImageAvailableListener
                    }

                    // Conversion runs on the image reader thread so the camera thread stays free;
                    // the semaphore permit stays held until the finally block below.
                    imageReaderHandler.post {
                        try {
                            val degree = previewRotationDegree()
                            // The image is closed only after both the rotated RGBA Mat and the
                            // bitmap have been built from it.
                            val cameraImage =
                                CameraImage(
                                    image.rgba().let { mat -> mat.rotate(degree) },
                                    image.bitmap(degree),
                                ).apply { image.close() }
                            onImageStream?.invoke(
                                CameraFrame(
                                    cameraImage,
                                    getPreviewSize(),
                                ),
                            )
                        } catch (exception: Exception) {
                            // Conversion failures are routed like camera errors, so types outside
                            // the three handled ones are rethrown on the image thread.
                            image.close()
                            handleCameraException(exception)
                        } finally {
                            // Releasing in finally lets the next frame through even when
                            // conversion or the callback throws.
                            semaphore.release()
                        }
                    }
                }
            }
        }

    /**
     * Determines if the dimensions are swapped given the phone's current rotation.
     *
     * @param displayRotation The current rotation of the display
     *
     * @return true if the dimensions are swapped, false otherwise.
     */
    private fun areDimensionsSwapped(displayRotation: Int): Boolean {
        // Reads sensorOrientation, which setUpCameraOutputs must assign first; for example
        // ROTATION_0 with a 90° sensor returns true, and ROTATION_90 with a 90° sensor returns
        // false.
        var swappedDimensions = false
        when (displayRotation) {
            Surface.ROTATION_0, Surface.ROTATION_180 -> {
                if (sensorOrientation == 90 || sensorOrientation == 270) {
                    swappedDimensions = true
                }
            }
            Surface.ROTATION_90, Surface.ROTATION_270 -> {
                if (sensorOrientation == 0 || sensorOrientation == 180) {
                    swappedDimensions = true
                }
            }
            else -> {
                Timber.e("Display rotation is invalid: $displayRotation")
            }
        }
        return swappedDimensions
    }

    /**
     * Picks the output size (and its sample size) whose downsampled size is closest to 2560x1920.
     */
    private fun calcLargerCaptureSize(cameraOutputSizes: List<Size>): Pair<Size, Int>? {
        // Each output size is tried with sample sizes 1 to 4 (divisors 1, 2, 4, 8) and must have a
        // short side of 1200 to 2250 and a long side of at most 3000. Candidates are ranked by
        // distance from the target. For 4000x3000 only sample 2 (2000x1500) passes, scoring
        // 560+420=980. Returns null if nothing passes.
        val expectedBestSize = Size(2560, 1920)

        fun withSampledSize(size: Size, sampleSize: Int): Triple<Size, Int, Size> {
            // The exponent is sampleSize-1, so sample size 1 keeps the full size.
            val scale = 2.0.pow(sampleSize - 1.0)
            return Triple(
                size,
                sampleSize,
                Size(
                    (size.width / scale).roundToInt(),
                    (size.height / scale).roundToInt(),
                ),
            )
        }

        return cameraOutputSizes.flatMap { size ->
            (1..4).map { withSampledSize(size, it) }
        }.filter { (_, _, size) ->
            val sizeLongSide = maxOf(size.height, size.width)
            val sizeShortSide = minOf(size.height, size.width)
            sizeShortSide in 1200..2250 && sizeLongSide <= 3000
        }.sortedBy { (_, _, size) ->
            val sizeLongSide = maxOf(size.height, size.width)
            val sizeShortSide = minOf(size.height, size.width)
            val longSideDiff = abs(expectedBestSize.width - sizeLongSide)
            val shortSideDiff = abs(expectedBestSize.height - sizeShortSide)
            longSideDiff + shortSideDiff
        }.firstOrNull()?.run { first to second }
    }

    /**
     * Drops the device and manager references without closing them; closing is closeCamera's job.
     * Afterwards handleCameraException defaults to a null error callback and openCamera finds no
     * manager.
     */
    private fun clearCallbacks() {
        stateOpenedCallback = null
        stateErrorCallback = null
        onCapturedCompleted = null
        onImageStream = null
        onCameraSetupCompleteListener = null
        stateCallback = null
        cameraDevice = null
        cameraManager = null
    }

    /**
     * Configures the necessary [android.graphics.Matrix] transformation to the view finder.
     * This method should be called after the camera preview size is determined in
     * setUpCameraOutputs and also the size of the view finder is fixed.
     *
     * @param viewWidth  The width of the view finder
     * @param viewHeight The height of the view finder
     */
    private fun configureTransform(
        viewWidth: Int,
        viewHeight: Int,
        rotation: Int,
    ) {
        // The buffer rect uses height and width swapped so it matches the view's orientation. For
        // rotation 90 or 270 the buffer is centred on the view, scaled by the larger ratio so the
        // view is filled, and rotated by 90*(rotation-2): -90° for ROTATION_90 (1) and 90° for
        // ROTATION_270 (3).
        val matrix = Matrix()
        val viewRect = RectF(0F, 0F, viewWidth.toFloat(), viewHeight.toFloat())
        val bufferRect = RectF(0F, 0F, originalPreviewSize.height.toFloat(), originalPreviewSize.width.toFloat())
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
            val scaleY = viewHeight.toFloat() / originalPreviewSize.height
            val scaleX = viewWidth.toFloat() / originalPreviewSize.width
            val scale = max(scaleY, scaleX)
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            matrix.postScale(scale, scale, centerX, centerY)
            matrix.postRotate(
                (90 * (rotation - 2)).toFloat(),
                centerX,
                centerY,
            )
        } else if (Surface.ROTATION_180 == rotation) {
            // Upside-down display only needs a half-turn; ROTATION_0 leaves the identity matrix.
            matrix.postRotate(180f, centerX, centerY)
        }
        // Silently skipped if the view has been collected.
        viewFinderRef.get()?.setTransform(matrix)
    }

    /**
     * Creates a new [CameraCaptureSession] for camera preview.
     */
    internal fun createCameraPreviewSession() {
        // A missing cameraId raises IllegalStateException, which reaches stateErrorCallback
        // through handleCameraException. Missing reader, view, texture, context or manager returns
        // without a session. cameraDevice must already be set.
        try {
            val cameraId =
                cameraId ?: throw IllegalStateException(
                    "cameraIdがセットされていません。setUpCameraOutputs()が呼ばれていない可能性があります。",
                )
            val imageReader = imageReader ?: return
            val texture = viewFinderRef.get() ?: return
            val surfaceTexture = texture.surfaceTexture ?: return
            val context = texture.context ?: return
            val cameraManager = cameraManager ?: return

            // We configure the size of default buffer to be the size of camera preview we want.
            surfaceTexture.setDefaultBufferSize(
                originalPreviewSize.width,
                originalPreviewSize.height,
            )

            // This is the output Surface we need to start preview.
            val surface = Surface(surfaceTexture)

            // We set up a CaptureRequest.Builder with the output Surface.
            previewRequestBuilder = cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            previewRequestBuilder.addTarget(surface)

            // Only Detection streams preview frames into the reader; in OnlyCapture the reader
            // gets images only from captureStillPicture.
            if (cameraType == CameraType.Detection) {
                previewRequestBuilder.addTarget(imageReader.surface)
            }

            // Use the first available auto-exposure target FPS range
            val characteristics = cameraManager.getCameraCharacteristics(cameraId)
            val availableFpsRanges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)

            // Null when the camera reports no ranges; it is passed to the recorder configuration
            // and the session callback either way.
            var fpsRange: Range<Int>? = null
            if (!availableFpsRanges.isNullOrEmpty()) {
                fpsRange = availableFpsRanges[0]
            }

            // Here, we create a CameraCaptureSession for camera preview.
            val surfaceList = listOf(surface, imageReader.surface)
            // When recorderType.isAvailable, each call builds a new VideoRecorder writing to a
            // fresh video file, stores it in videoRecorder and adds its surface to the session
            // outputs.
            val outputSurfaceList =
                surfaceList + listOfNotNull((if (recorderType.isAvailable) VideoRecorder(context, VideoRecorderConfiguration(originalPreviewSize, fpsRange, context.createVideoFile())).also { videoRecorder = it }.recorderSurface else null))
            // With a null handler the session callbacks run on the calling thread's looper.
            cameraDevice?.createCaptureSession(
                outputSurfaceList,
                PreviewSessionCallback(this, fpsRange, surfaceList),
                null,
            )
        } catch (e: Exception) {
            handleCameraException(e)
        }
    }

    /**
     * Makes the preview builder trigger auto-exposure precapture once; state is changed before the
     * request is submitted, so results for it arrive after the change.
     */
    internal fun runPrecaptureSequence() {
        try {
            // Tell the camera to start the auto-exposure precapture sequence.
            previewRequestBuilder.set(
                CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START,
            )
            state = 2
            captureSession?.capture(previewRequestBuilder.build(), captureCallback, backgroundHandler)
        } catch (e: Exception) {
            handleCameraException(e)
        }
    }

    /**
     * Leaves the builder untouched unless flashSupported is true.
     */
    internal fun CaptureRequest.Builder.setAutoFlash() {
        if (flashSupported) {
            set(
                CaptureRequest.CONTROL_AE_MODE,
                CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH,
            )
        }
    }

    /**
     * If checkPriority returns true the exception is only logged. Camera access, illegal argument
     * and illegal state exceptions go to errorCallback, and any other exception is rethrown. The
     * default errorCallback is read at call time, so after clearCallbacks these errors are only
     * logged.
     */
    internal fun handleCameraException(
        e: Exception,
        checkPriority: (() -> Boolean)? = null,
        errorCallback: ((e: Exception) -> Unit)? = stateErrorCallback,
    ) {
        Timber.e(e)
        if (checkPriority?.invoke() == true) return
        when (e) {
            is CameraAccessException, is IllegalArgumentException, is IllegalStateException -> {
                errorCallback?.invoke(e)
            }
            else -> {
                throw e
            }
        }
    }

    /**
     * Sets up member variables related to camera.要約：カメラのパラメータをセットアップ
     *
     * @param width The width of available size for camera preview
     * @param height The height of available size for camera preview
     */
    @Throws(CameraAccessException::class)
    private fun setUpCameraOutputs(
        width: Int,
        height: Int,
        displayRotation: Int,
        displaySize: Point,
        lensFacing: Int,
    ): String? {
        // The first camera id matching lensFacing with a stream map, backward-compatible
        // capability and a sensor orientation wins. Returns null, and openCamera then stops, when
        // the manager or view is missing, when no camera qualifies, or when the view's aspect
        // ratio had to be changed.
        val cameraManager = cameraManager ?: return null
        cameraManager.cameraIdList.forEach { cameraIdString ->
            val characteristics = cameraManager.getCameraCharacteristics(cameraIdString)

            if (characteristics.get(CameraCharacteristics.LENS_FACING) != lensFacing) {
                return@forEach
            }
            val map =
                characteristics.get(
                    CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                ) ?: return@forEach
            // 能力のチェック
            val availableCapabilities =
                characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)
            if (
                availableCapabilities == null ||
                !availableCapabilities.contains(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE)
            ) return@forEach
            // An empty size list makes Collections.max throw NoSuchElementException, which
            // handleCameraException rethrows.
            val output = map.getOutputSizes(imageFormat)
            val largest = Collections.max(listOf(*output), ::compare)
            // Must be assigned before areDimensionsSwapped, which reads it.
            sensorOrientation =
                characteristics.get(
                    CameraCharacteristics.SENSOR_ORIENTATION,
                ) ?: return@forEach
            val swappedDimensions = areDimensionsSwapped(displayRotation)

            // The requested view size and display size are swapped into the sensor's orientation
            // before the preview size is chosen.
            val rotatedPreviewWidth = if (swappedDimensions) height else width
            val rotatedPreviewHeight = if (swappedDimensions) width else height
            var maxPreviewWidth = if (swappedDimensions) displaySize.y else displaySize.x
            var maxPreviewHeight = if (swappedDimensions) displaySize.x else displaySize.y

            // Safety check in case the returned max sizes are abnormally large
            if (maxPreviewWidth > MAX_PREVIEW_WIDTH) maxPreviewWidth = MAX_PREVIEW_WIDTH
            if (maxPreviewHeight > MAX_PREVIEW_HEIGHT) maxPreviewHeight = MAX_PREVIEW_HEIGHT

            // Danger, W.R.! Attempting to use too large a preview size could  exceed the camera
            // bus' bandwidth limitation, resulting in gorgeous previews but the storage of
            // garbage capture data.
            originalPreviewSize =
                chooseOptimalSize(
                    map.getOutputSizes(SurfaceTexture::class.java),
                    rotatedPreviewWidth,
                    rotatedPreviewHeight,
                    maxPreviewWidth,
                    maxPreviewHeight,
                    largest,
                )

            // 基本アスペクト割合は`originalPreviewSize`で取る！（一応例外を残す）
            var aspectRatio = when (cameraType) {
                CameraType.OnlyCapture -> { largest }
                CameraType.Detection -> { originalPreviewSize }
            }
            // The sample size is derived from the reader size against SAMPLE_SIZE_MIN_LENGTH in
            // both directions.
            calculatedInSampleSize = calculateInSampleSize(aspectRatio.width, aspectRatio.height, SAMPLE_SIZE_MIN_LENGTH, SAMPLE_SIZE_MIN_LENGTH)

            // When a larger image is required, a matching candidate replaces both the reader size
            // and the sample size; with no candidate the earlier values stay.
            if (cameraType == CameraType.OnlyCapture && requireLargerImage) {
                // 大きめの画像をとる
                val largestCandidate =
                    calcLargerCaptureSize(map.getOutputSizes(imageFormat).toList())

                largestCandidate?.let { (size, inSampleSize) ->
                    aspectRatio = size
                    calculatedInSampleSize = inSampleSize
                }
            }

            // Two buffers let one image be in use while the next arrives; the listener runs on
            // backgroundHandler, so onResume must have started that thread.
            imageReader =
                ImageReader.newInstance(
                    aspectRatio.width, aspectRatio.height,
                    imageFormat, 2,
                ).apply {
                    setOnImageAvailableListener(onImageAvailableListener, backgroundHandler)
                }
            startImageReaderBackgroundThread()

            val surfaceView =
                viewFinderRef.get() ?: return null
            // Ratios are compared as width/height ×100 rounded. For example a 1080x1920 portrait
            // view gives 56, and a 1920x1080 preview in portrait gives 1080/1920 → 56, so they
            // match.
            val viewAspectRatio = (surfaceView.width / surfaceView.height.toFloat() * 100).roundToInt()
            val cameraAspect =
                ((if (isLandScape) {
                    originalPreviewSize.width / originalPreviewSize.height.toFloat()
                } else {
                    originalPreviewSize.height / originalPreviewSize.width.toFloat()
                }) * 100).roundToInt()
            // On mismatch the view is resized to the preview's aspect and the listener is told,
            // but no camera id is returned, so this openCamera call does not open the device.
            if (cameraAspect != viewAspectRatio) {
                val previewSize = getPreviewSize()
                surfaceView.setAspectRatio(previewSize.width, previewSize.height)
                onCameraSetupCompleteListener?.onUpdateAspectRatio(previewSize.width, previewSize.height)
                return null
            }
            onCameraSetupCompleteListener?.onUpdateAspectRatio(getPreviewSize().width, getPreviewSize().height)
            CrashReporter.setSetupCameraInfo(
                cameraIdString,
                availableCapabilities,
                largest,
                sensorOrientation,
                originalPreviewSize,
                aspectRatio,
                viewAspectRatio,
                cameraAspect,
            )
            // Built only after a successful setup, so it sees the final sizes and orientation.
            imageMetadata = CameraImageMetadata(this)
            return cameraIdString
        }
        return null
    }

    /**
     * The handler is created from the started thread's looper; the camera open, the image listener
     * and precapture requests use it.
     */
    private fun startCameraBackgroundThread() {
        backgroundThread = HandlerThread("CameraBackground").also { it.start() }
        backgroundHandler = Handler(backgroundThread!!.looper)
    }

    private fun startImageReaderBackgroundThread() {
        imageReaderBackgroundThread = HandlerThread("ImageReaderBackground").also { it.start() }
        imageReaderBackgroundHandler = Handler(imageReaderBackgroundThread!!.looper)
    }

    /**
     * quitSafely lets already queued messages run, and join waits for them. The fields are cleared
     * only if the join was not interrupted.
     */
    private fun stopCameraBackgroundThread() {
        backgroundThread?.quitSafely()
        try {
            backgroundThread?.join()
            backgroundThread = null
            backgroundHandler = null
        } catch (e: InterruptedException) {
            Timber.tag("stopCameraBgThread").e(e)
        }
    }

    private fun stopImageReaderBackgroundThread() {
        imageReaderBackgroundThread?.quitSafely()
        try {
            imageReaderBackgroundThread?.join()
            imageReaderBackgroundThread = null
            imageReaderBackgroundHandler = null
        } catch (e: InterruptedException) {
            Timber.tag("stopImageBgThread").e(e)
        }
    }

    /**
     * When succession is false, the repeating preview is stopped, the caller waits 100 ms and
     * in-flight captures are aborted before a single still is taken. When true the preview keeps
     * running for back-to-back shots. Nothing here restarts the preview, and the capture results
     * come back on the calling thread's looper.
     */
    fun captureStillPicture(
        succession: Boolean = false,
        captureCallback: (() -> Unit)? = null,
    ) {
        try {
            val captureCameraDevice = cameraDevice ?: return
            val captureImageReader = imageReader ?: return
            val captureRequestBuilder = captureCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
            captureRequestBuilder.addTarget(captureImageReader.surface)
            captureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE)

            // Setup auto flash
            captureRequestBuilder.setAutoFlash()

            val callback = CaptureCompletedCallback(captureCallback)

            val captureSession = captureSession
            if (captureSession != null) {
                if (succession.not()) {
                    captureSession.stopRepeating()
                    Thread.sleep(100)
                    captureSession.abortCaptures()
                }
                captureSession.capture(captureRequestBuilder.build(), callback, null)
            }
        } catch (e: Exception) {
            handleCameraException(e)
        }
    }

    /**
     * The image thread is stopped first so no further conversions are posted. The session, device
     * and reader are then closed under the open/close lock. The early return below still passes
     * through finally, so the permit is released, and runBlocking makes the caller wait for the
     * recorder session to cancel and the recorder to release.
     */
    fun closeCamera() {
        mutableIsRecordable.postValue(false)
        stopImageReaderBackgroundThread()
        try {
            cameraOpenCloseLock.acquire()
            captureSession?.close()
            captureSession = null
            cameraDevice?.close()
            cameraDevice = null
            imageReader?.close()
            imageReader = null
            if (videoRecorderSession == null && videoRecorder == null) return
            runBlocking {
                videoRecorderSession?.cancel()
                videoRecorderSession = null
                videoRecorder?.release()
                videoRecorder = null
            }
        } catch (e: InterruptedException) {
            throw RuntimeException(
                "Interrupted while trying to lock camera closing.",
                e,
            )
        } finally {
            cameraOpenCloseLock.release()
        }
    }

    /**
     * Landscape returns the stored size, and portrait swaps it, so 1920x1080 becomes 1080x1920.
     */
    fun getPreviewSize(): Size {
        return if (isLandScape) {
            Size(originalPreviewSize.width, originalPreviewSize.height)
        } else {
            Size(originalPreviewSize.height, originalPreviewSize.width)
        }
    }

    /**
     * Drops the OpenCV callback and all listeners so nothing set from outside is called after
     * destruction.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        openCvLoaderCallback = null
        clearCallbacks()
    }

    /**
     * The camera thread must exist before openCamera runs. In Detection mode a bundled OpenCV is
     * used directly through the success callback; otherwise initialization goes through the
     * manager asynchronously, and a null loader callback skips it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        startCameraBackgroundThread()
        if (cameraType == CameraType.Detection) {
            if (!OpenCVLoader.initDebug()) {
                Timber.d("Internal OpenCV library not found. Using OpenCV Manager for initialization")
                OpenCVLoader.initAsync(
                    "4.5.3",
                    viewFinderRef.get()?.context ?: error("OpenCVLoader初期化に必要なContextが取得できませんでした。"),
                    openCvLoaderCallback ?: return,
                )
            } else {
                Timber.d("OpenCV library found inside package. Using it!")
                openCvLoaderCallback?.onManagerConnected(LoaderCallbackInterface.SUCCESS)
            }
        }
    }

    /**
     * Runs setup, then the view transform, then opening under the lock, which is released here
     * only on failure. The rotation parameter is used for setup and the transform, not the
     * constructor's rotation. A SecurityException is reported to stateErrorCallback instead of
     * being rethrown.
     */
    @SuppressLint("MissingPermission")
    fun openCamera(
        width: Int,
        height: Int,
        rotation: Int,
        displaySize: Point,
        lensFacing: Int,
    ) {
        var lockAcquired = false
        try {
            val cameraId =
                setUpCameraOutputs(
                    width,
                    height,
                    rotation,
                    displaySize,
                    lensFacing,
                ) ?: return
            this.cameraId = cameraId
            configureTransform(width, height, rotation)
            if (cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS).not()) {
                throw RuntimeException("Time out waiting to lock camera opening.")
            }
            lockAcquired = true
            cameraManager?.openCamera(cameraId, stateCallback ?: return, backgroundHandler)
        } catch (e: Exception) {
            if (lockAcquired) cameraOpenCloseLock.release()
            handleCameraException(e, {
                if (e is SecurityException) {
                    stateErrorCallback?.invoke(e)
                    return@handleCameraException true
                } else return@handleCameraException false
            })
        }
    }

    /**
     * The recorder exists only after createCameraPreviewSession ran with an available
     * recorderType; any existing session is cancelled before the new one starts with the sensor
     * orientation.
     */
    suspend fun startRecording() {
        (videoRecorder ?: throw RecordingException()).let { recorder ->
            // stop current session
            videoRecorderSession?.cancel()
            videoRecorderSession = recorder.startRecordingSession(sensorOrientation)
        }
    }

    /**
     * Throws when no session was started; otherwise the session's stopRecording result is
     * returned.
     */
    @Throws(RecordingException::class)
    suspend fun stopRecording(): File? {
        (videoRecorderSession ?: throw RecordingException()).let { recorderSession ->
            return recorderSession.stopRecording()
        }
    }

    /**
     * Reads the configuration captured at construction, so it does not follow later orientation
     * changes.
     */
    private val isLandScape get() = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * ON_STOP follows ON_PAUSE, so the camera thread has already been stopped when the camera
     * closes.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() = closeCamera()

    /**
     * False when no recorder has been created.
     */
    fun hasVideoPermission() = videoRecorder?.hasEnoughPermissions() ?: false

    /**
     * True only when a session exists and reports it has not stopped.
     */
    fun isRecording(): Boolean = videoRecorderSession?.isStopped() == false

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        stopCameraBackgroundThread()
    }

    /**
     * Sums the ORIENTATIONS entry for the constructor's rotation, the sensor orientation and 270,
     * modulo 360. For example, an entry of 0 with a 90° sensor gives (0+90+270)%360 = 0.
     */
    fun previewRotationDegree(): Int {
        return (ORIENTATIONS[rotation] + sensorOrientation + 270) % 360
    }
}
