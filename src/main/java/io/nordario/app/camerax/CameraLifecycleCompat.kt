/*
 * Wraps a CameraLifecycle and drives it from the lifecycle events of the owner it is registered
 * with, saving each captured still as a JPEG file and reporting that file's Uri. createAndBind
 * builds an instance and adds it as an observer. On start, onReadyToOpenCamera is invoked if the
 * texture view's surface already exists; otherwise a CameraTextureListener is attached to the
 * view. startCamera reads the view size and rotation and opens the camera. takePhoto records the
 * target file and starts a capture, whose result returns through onCapturedCompleted to be written
 * and passed to onTake or onError.
 */
package io.nordario.app.camerax

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.hardware.camera2.CameraMetadata
import android.media.Image
import android.net.Uri
import androidx.camera.core.CameraSelector
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.nordario.app.camera.CameraFrame
import io.nordario.app.camera.CameraLifecycle
import io.nordario.app.camera.CameraType
import io.nordario.app.camera.RecorderType
import io.nordario.app.camera.view.AutoFitTextureView
import io.nordario.app.library.common.extension.createImageFile
import io.nordario.app.library.common.extension.rotation
import io.nordario.app.library.common.extension.screenSize
import io.nordario.app.library.common.extension.toBitmap
import io.nordario.app.library.common.timber.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * The constructor is private, so createAndBind is the way to get an instance already registered as
 * an observer; the callbacks are vars so that onDestory can null them.
 */
class CameraLifecycleCompat private constructor(
    private val context: Context,
    private val cameraSelector: CameraSelector,
    internal var onReadyToOpenCamera: (() -> Unit)?,
    private var onTake: ((Uri) -> Unit)? = null,
    private var onError: ((Exception) -> Unit)? = null,
    cameraType: CameraType = CameraType.OnlyCapture,
    textureView: AutoFitTextureView,
    activity: Activity,
    onImageStream: ((CameraFrame) -> Unit)? = null,
    recorderType: RecorderType = RecorderType.default(),
    requireLargerImage: Boolean = false
) : CameraLifecycleInterface, LifecycleObserver {
    /**
     * Does the camera work; this class forwards lifecycle events and capture requests to it.
     */
    private val originalCameraLifecycle: CameraLifecycle
    /**
     * Weak references keep this object from holding the activity and view alive; startCamera
     * returns without opening anything once either has been collected.
     */
    private val activityRef: WeakReference<Activity>
    private val textureViewRef: WeakReference<AutoFitTextureView>
    /**
     * Created once in init from this instance and attached to the view in onStart only when its
     * surface is not yet available.
     */
    private val surfaceTextureListener: CameraTextureListener
    /**
     * Set by takePhoto; while it is null, resolvePhotoFile falls back to createImageFile.
     */
    private var photoFile: File? = null

    init {
        // Capture results come back through onCapturedCompleted. requireLargerImage is passed on
        // as is.
        originalCameraLifecycle = CameraLifecycle(
            cameraType = cameraType,
            textureView = textureView,
            rotation = activity.rotation,
            configuration = context.resources.configuration,
            stateErrorCallback = onError,
            onCapturedCompleted = { image, sampleSize ->
                onCapturedCompleted(image, sampleSize)
            },
            onImageStream = onImageStream,
            recorderType = recorderType,
            requireLargerImage = requireLargerImage
        )
        activityRef = WeakReference(activity)
        textureViewRef = WeakReference(textureView)
        Timber.d("Use CameraLifecycle")
        surfaceTextureListener = CameraTextureListener(this)
    }

    /**
     * The image goes to toBitmap with the preview rotation and the sample size from
     * CameraLifecycle. If writing throws IOException, onError gets it and onTake is skipped; other
     * exceptions are not caught here.
     */
    internal fun onCapturedCompleted(image: Image, sampleSize: Int) {
        val bitmap = image.toBitmap(originalCameraLifecycle.previewRotationDegree(), sampleSize)
        // Save the bitmap for JPEG data
        val localFile = try {
            val photoFile = resolvePhotoFile()
            bitmap.writeBitmap(photoFile)
        } catch (e: IOException) {
            onError?.invoke(e)
            return
        }
        onTake?.invoke(Uri.fromFile(localFile))
    }

    /**
     * After this, late capture results or errors from the wrapped lifecycle reach no caller,
     * because every callback reference is null.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestory() {
        originalCameraLifecycle.onDestory()
        onReadyToOpenCamera = null
        onTake = null
        onError = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        textureViewRef.get()?.apply {
            if (isAvailable) {
                onReadyToOpenCamera?.invoke()
            } else {
                // Inside apply, the bare name would be the TextureView's own property, so the
                // qualified this is needed to read this class's listener.
                surfaceTextureListener = this@CameraLifecycleCompat.surfaceTextureListener
            }
        }
    }

    /**
     * A null screenSize becomes Point(), which is (0, 0).
     */
    override fun startCamera() {
        val activity = activityRef.get() ?: return
        val textureView = textureViewRef.get() ?: return
        val rotation = activity.rotation
        val width = textureView.width
        val height = textureView.height
        val screenSize = activity.screenSize ?: Point()
        // Holds a lens-facing constant, not camera metadata.
        val metadata = cameraSelector.toCameraMetadata()
        openCamera(width, height, rotation, screenSize, metadata)
    }

    override fun takePhoto(photoFile: File) {
        this.photoFile = photoFile
        originalCameraLifecycle.captureStillPicture()
    }

    internal fun closeCamera() {
        originalCameraLifecycle.closeCamera()
    }

    private fun resolvePhotoFile(): File {
        return photoFile ?: context.createImageFile()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        originalCameraLifecycle.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        originalCameraLifecycle.onResume()
    }

    /**
     * Stopping closes the camera, and the next ON_START runs the surface availability check again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        originalCameraLifecycle.closeCamera()
    }

    /**
     * Suppresses the lint missing-permission warning; no permission check is made on this path.
     */
    @SuppressLint("MissingPermission")
    private fun openCamera(width: Int, height: Int, rotation: Int, displaySize: Point, lensFacing: Int) {
        originalCameraLifecycle.apply {
            openCamera(width, height, rotation, displaySize, lensFacing)
        }
    }

    companion object {
        fun createAndBind(
            context: Context,
            lifecycleOwner: LifecycleOwner,
            cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA,
            onReadyToOpenCamera: () -> Unit,
            onError: ((Exception) -> Unit)? = null,
            onTake: ((Uri) -> Unit)? = null,
            cameraType: CameraType = CameraType.OnlyCapture,
            textureView: AutoFitTextureView,
            activity: Activity,
            onImageStream: ((CameraFrame) -> Unit)? = null,
            recorderType: RecorderType = RecorderType.default(),
            requireLargerImage: Boolean = false
        ): CameraLifecycleCompat {
            return CameraLifecycleCompat(
                context = context,
                cameraSelector = cameraSelector,
                onReadyToOpenCamera = onReadyToOpenCamera,
                onTake = onTake,
                onError = onError,
                cameraType = cameraType,
                textureView = textureView,
                activity = activity,
                onImageStream = onImageStream,
                recorderType = recorderType,
                requireLargerImage = requireLargerImage).apply {
                // Adding the observer brings it up to the owner's current state, so an already
                // started owner dispatches ON_START, and possibly ON_RESUME, at once.
                lifecycleOwner.lifecycle.addObserver(this)
            }
        }
    }
}

/**
 * Only the two default selector instances are matched; any other selector, such as a custom-built
 * one, maps to LENS_FACING_BACK.
 */
private fun CameraSelector.toCameraMetadata(): Int {
    return when (this) {
        CameraSelector.DEFAULT_FRONT_CAMERA -> CameraMetadata.LENS_FACING_FRONT
        CameraSelector.DEFAULT_BACK_CAMERA -> CameraMetadata.LENS_FACING_BACK
        else -> CameraMetadata.LENS_FACING_BACK
    }
}

/**
 * Compresses to JPEG at quality 85; use closes the stream even if compress throws, and the same
 * file is returned for the caller's Uri.
 */
private fun Bitmap.writeBitmap(file: File): File {
    FileOutputStream(file).use {
        val format = Bitmap.CompressFormat.JPEG
        val quality = 85
        compress(format, quality, it)
    }
    return file
}
