package io.nordario.app.verification.nfc.individualcard

import hl.a_2
import io.nordario.app.library.common.timber.Timber

/**
 * Exposed as a plain static field so Java callers can read it directly.
 */
@JvmField
val CAMERA_PERMISSIONS = arrayOf("android.permission.CAMERA")

internal fun IndividualCardQrReaderFragment.requestCameraPermission() {
    // When this check passes, scanning starts at once and no request is made.
    if (a_2.b(requireActivity(), *CAMERA_PERMISSIONS)) {
        binding.barcodeView.b(MyNumberQrCallback(this))
        return
    }

    if (a_2.d(this, *CAMERA_PERMISSIONS)) {
        val pendingRequest = CameraPermissionRequest(this)
        Timber.d("permission_camera_rationale")
        pendingRequest.requestPermission()
    } else {
        // Request code 0 must match the branch in onCameraPermissionResult.
        requestPermissions(CAMERA_PERMISSIONS, 0)
    }
}

internal fun IndividualCardQrReaderFragment.onCameraPermissionResult(
    requestCode: Int, grantResults: IntArray
) = when (requestCode) {
    0 -> {
        when {
            a_2.e(*grantResults) -> {
                binding.barcodeView.b(MyNumberQrCallback(this))
            }
            // Not granted: depending on this check, either a dialog asking for camera permission
            // is shown or the screen goes back.
            !a_2.d(this, *CAMERA_PERMISSIONS) -> {
                Timber.d("permission_camera_never_askagain")
                navigatorLazy.value.showPleaseCameraPermissionDialog()
            }
            else -> {
                Timber.d("permission_camera_denied")
                navigatorLazy.value.back()
            }
        }
    }
    else -> {
        //nop
    }
}
