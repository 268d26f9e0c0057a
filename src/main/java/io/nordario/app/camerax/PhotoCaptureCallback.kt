/*
 * Receives the outcome of one ImageCapture save for CameraXLifecycle: failures are logged and
 * passed to its handleCameraException, and success hands a file Uri to its onTake hook.
 */
package io.nordario.app.camerax

import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import io.nordario.app.library.common.timber.Timber
import java.io.File

class PhotoCaptureCallback(val lifecycle: CameraXLifecycle, val photoFile: File) : ImageCapture.OnImageSavedCallback {
    override fun onError(e: ImageCaptureException) {
        Timber.e(e, "Photo capture failed: ${e.message}")
        lifecycle.handleCameraException(e)
    }

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        // The Uri comes from the requested file, not from the output results.
        val savedUri = Uri.fromFile(photoFile)
        Timber.d("Photo capture succeeded: $savedUri")
        lifecycle.onTake?.invoke(savedUri)
    }
}
