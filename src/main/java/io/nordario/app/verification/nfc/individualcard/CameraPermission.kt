/*
 * Starts continuous QR decoding once the camera permission is held, and otherwise requests it with
 * code 0. The result must be passed to onCameraPermissionResult, which starts decoding, shows the
 * camera dialog, or goes back.
 */
package io.nordario.app.verification.nfc.individualcard

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import io.nordario.app.library.common.timber.Timber

@JvmField
val CAMERA_PERMISSIONS = arrayOf("android.permission.CAMERA")

internal fun IndividualCardQrReaderFragment.requestCameraPermission() {
    // When every permission is granted, decoding starts at once and no request is made.
    if (CAMERA_PERMISSIONS.all { ContextCompat.checkSelfPermission(requireActivity(), it) == PackageManager.PERMISSION_GRANTED }) {
        binding.barcodeView.decodeContinuous(MyNumberQrCallback(this))
        return
    }

    // Both branches send the same request with code 0; the rationale branch only adds logging and
    // goes through CameraPermissionRequest.
    if (CAMERA_PERMISSIONS.any { shouldShowRequestPermissionRationale(it) }) {
        val pendingRequest = CameraPermissionRequest(this)
        Timber.d("permission_camera_rationale")
        pendingRequest.requestPermission()
    } else {
        requestPermissions(CAMERA_PERMISSIONS, 0)
    }
}

internal fun IndividualCardQrReaderFragment.onCameraPermissionResult(
    requestCode: Int, grantResults: IntArray
) = when (requestCode) {
    0 -> {
        when {
            grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED } -> {
                binding.barcodeView.decodeContinuous(MyNumberQrCallback(this))
            }
            // A denial with no rationale to show is handled as permanent; an empty grantResults
            // array can also reach this branch.
            CAMERA_PERMISSIONS.none { shouldShowRequestPermissionRationale(it) } -> {
                Timber.d("permission_camera_never_askagain")
                navigator.showPleaseCameraPermissionDialog()
            }
            else -> {
                Timber.d("permission_camera_denied")
                navigator.back()
            }
        }
    }
    else -> {
        //nop
    }
}
