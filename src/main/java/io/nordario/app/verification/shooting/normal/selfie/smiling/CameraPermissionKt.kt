/*
 * These fragment extensions gate opening the camera on the CAMERA permission, using request code
 * 7. checkCameraPermission opens the camera at once when it is granted. Otherwise it stores the
 * preview size in a pending request and asks for the permission. onPermissionResult then either
 * opens the camera with that stored size or leaves the screen, and clears the pending request.
 */
package io.nordario.app.verification.shooting.normal.selfie.smiling

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import io.nordario.app.library.common.timber.Timber

val cameraPermissions = arrayOf(
    Manifest.permission.CAMERA
)

/**
 * This file-level state is shared by every fragment instance, so a later check overwrites an
 * earlier pending request.
 */
private var pendingRequest: CameraPermissionRequest? = null

fun ShootingNormalCameraSelfieSmilingFragment.checkCameraPermission(width: Int, height: Int) {

    if (cameraPermissions.all { ContextCompat.checkSelfPermission(requireActivity(), it) == PackageManager.PERMISSION_GRANTED }) {
        openCamera(width, height)
    } else {
        pendingRequest = CameraPermissionRequest(this, width, height)
        // Both branches request the same code 7; the rationale branch only logs first.
        if (cameraPermissions.any { shouldShowRequestPermissionRationale(it) }) {
            pendingRequest?.run {
                Timber.d("permission_camera_rationale")
                requestPermission()
            }
        } else {
            requestPermissions(
                cameraPermissions,
                7
            )
        }
    }
}

fun ShootingNormalCameraSelfieSmilingFragment.onPermissionResult(
    requestCode: Int,
    grantResults: IntArray
) {
    // 7 is the camera permission request code
    if (requestCode == 7) {
        // An empty result array, as from a cancelled request, counts as a denial.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            pendingRequest?.applySize()
        } else {
            // A denial with no rationale to show is treated as "don't ask again" and shows a
            // dialog; otherwise the fragment navigates back.
            if (cameraPermissions.none { shouldShowRequestPermissionRationale(it) }) {
                Timber.d("permission_camera_never_askagain")
                navigator.showPleaseCameraPermissionDialog()
            } else {
                Timber.d("permission_camera_denied")
                navigator.back()
            }
        }
        pendingRequest = null
    }
}
