/*
 * Binds a CameraX preview, still capture and an optional frame analyzer to a LifecycleOwner, and
 * reports results through the constructor callbacks. createAndBind builds the instance and
 * registers it as the owner's observer. ON_CREATE then creates the single-thread analysis executor
 * and fires onReadyToOpenCamera, and ON_DESTROY shuts that executor down and drops the use cases
 * and callbacks. When an analyzer is given, startCamera must run after ON_CREATE, because the
 * executor is lateinit. takePhoto uses the ImageCapture kept by the last startCamera, and
 * PhotoCaptureCallback routes the saved file to onTake or failures back to handleCameraException.
 */
package io.nordario.app.camerax

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.net.Uri
import android.util.Rational
import android.util.Size
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.ViewPort
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.nordario.app.library.common.timber.Timber
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * CameraX 利用するためのLifecycle 実装
 */
class CameraXLifecycle private constructor(
    private val context: Context,
    view: PreviewView,
    private val lifecycleOwner: LifecycleOwner,
    private val cameraSelector: CameraSelector,
    private val analyzer: ImageAnalysis.Analyzer?,
    private var onReadyToOpenCamera: (() -> Unit)?,
    private var onBind: ((ImageAnalysis) -> Unit)? = null,
    internal var onTake: ((Uri) -> Unit)? = null,
    private var onError: ((Exception) -> Unit)? = null,
) : CameraLifecycleInterface, LifecycleObserver {
    companion object {
        /**
         * CameraX を作成して Lifecycle に bind する
         */
        fun createAndBind(
            context: Context,
            previewView: PreviewView,
            lifecycleOwner: LifecycleOwner,
            cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA,
            analyzer: ImageAnalysis.Analyzer? = null,
            onReadyToOpenCamera: () -> Unit,
            onBind: ((ImageAnalysis) -> Unit)? = null,
            onError: ((Exception) -> Unit)? = null,
            onTake: ((Uri) -> Unit)? = null,
        ): CameraXLifecycle {
            // If the owner is already past CREATED, addObserver replays ON_CREATE at once, so the
            // executor exists before this returns.
            return CameraXLifecycle(
                context,
                previewView,
                lifecycleOwner,
                cameraSelector,
                analyzer,
                onReadyToOpenCamera,
                onBind,
                onTake,
                onError,
            ).also { cameraLifecycle ->
                // 自信で自分自身を bind する
                lifecycleOwner.lifecycle.addObserver(cameraLifecycle)
            }
        }
    }

    init {
        Timber.d("Use CameraXLifecycle")
    }

    private lateinit var cameraExecutor: ExecutorService
    /**
     * Held weakly so this object does not keep the view alive; startCamera simply returns once the
     * view is gone.
     */
    private val previewViewRef: WeakReference<PreviewView> = WeakReference(view)
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    private var imageAnalyzer: ImageAnalysis? = null

    /**
     * Expected CameraX failures go to onError and are dropped when onError is null; any other
     * exception is rethrown to the caller, which from startCamera is the main-thread listener.
     */
    internal fun handleCameraException(e: Exception) {
        when (e) {
            is CameraAccessException,
            is IllegalArgumentException,
            is IllegalStateException,
            is ImageCaptureException,
            -> onError?.invoke(e)
            else -> throw e
        }
    }

    /**
     * LifecycleOwner の ON_CREATE で呼ばれる
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        Timber.d("create cameraExecutor")
        // A fresh executor is made on each ON_CREATE, and only the analyzer runs on it.
        cameraExecutor = Executors.newSingleThreadExecutor()
        onReadyToOpenCamera?.invoke()
    }

    /**
     * LifecycleOwner の ON_DESTROY で呼ばれる
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        Timber.d("shutdown cameraExecutor")
        // shutdown refuses new tasks but lets a queued analysis finish; clearing the fields below
        // releases the use cases and the caller's lambdas.
        cameraExecutor.shutdown()
        preview = null
        imageCapture = null
        imageAnalyzer = null
        onReadyToOpenCamera = null
        onBind = null
        onTake = null
        onError = null
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun startCamera() {
        val previewView = previewViewRef.get() ?: return
        val surfaceProvider = previewView.surfaceProvider ?: return
        // The provider arrives asynchronously, so all building and binding happens in the listener
        // on the main executor.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener({
            // UIスレッドで実行される
            val cameraProvider = cameraProviderFuture.get()
            // A view not yet attached to a display has no rotation; the call then ends without
            // binding, and nothing here retries it.
            val rotation = previewView.display?.rotation ?: return@addListener
            // The viewport takes the view's aspect ratio, e.g. a 1080 by 1920 view gives
            // 1080:1920, and FILL_CENTER crops every use case in the group to that same centred
            // region.
            val viewPort = ViewPort.Builder(
                Rational(previewView.width, previewView.height),
                rotation
            ).setScaleType(ViewPort.FILL_CENTER).build()
            val builder = UseCaseGroup.Builder()
                .setViewPort(viewPort)
            Preview.Builder()
                .build()
                .also { usecase ->
                    // Preview
                    usecase.setSurfaceProvider(surfaceProvider)
                    builder.addUseCase(usecase)
                    Timber.d("create Preview $usecase")

                    preview = usecase
                }
            // The resolution is only a target; CameraX picks the closest size the camera supports.
            ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetResolution(Size(1920, 2560))
                .build().also { usecase ->
                    // Image Capture
                    builder.addUseCase(usecase)
                    Timber.d("create ImageCapture $usecase")

                    imageCapture = usecase
                }
            if (analyzer != null) {
                // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy on
                // cameraExecutor, so analysis never queues up behind the camera.
                ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build().also { usecase ->
                    // Image Analysis
                    usecase.setAnalyzer(cameraExecutor, analyzer)
                    builder.addUseCase(usecase)
                    Timber.d("create ImageAnalysis $usecase")

                    imageAnalyzer = usecase
                }
            }
            // unbindAll clears use cases from every lifecycle on the process-wide provider, so a
            // repeated startCamera, such as after a resize, replaces the previous set.
            try {
                // 既にバインドされた UseCase があれば外しておく
                cameraProvider.unbindAll()
                // cameraX lifecycle とバインドする
                val builtUseCase = builder.build()
                val camera: Camera = cameraProvider.bindToLifecycle(
                    lifecycleOwner,
                    cameraSelector,
                    builtUseCase
                )
                // ImageAnalyzer をバインドする
                imageAnalyzer?.let {
                    // onBind runs only when an analyzer was given and binding succeeded.
                    onBind?.invoke(it)
                }
                Timber.d("cameraProvider.bindToLifecycle $camera")
            } catch (exc: Exception) {
                Timber.e(exc, "Use case binding failed")
                handleCameraException(exc)
            }
        }, ContextCompat.getMainExecutor(context))
    }

    override fun takePhoto(photoFile: File) {
        Timber.d("takePhoto photoFile=$photoFile")
        // Detaching the surface freezes the preview on screen; only a later startCamera attaches a
        // new one.
        preview?.setSurfaceProvider(null)
        // Before the first successful startCamera there is no ImageCapture, so the call does
        // nothing and no callback fires.
        imageCapture?.takePicture(
            ImageCapture.OutputFileOptions.Builder(photoFile).build(),
            ContextCompat.getMainExecutor(context),
            PhotoCaptureCallback(this, photoFile)
        )
    }
}
