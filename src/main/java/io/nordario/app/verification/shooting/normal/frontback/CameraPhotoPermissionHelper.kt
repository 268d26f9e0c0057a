/*
 * Checks and requests camera permission for ShootingNormalCameraPhotoFragment. If the permission
 * is already held, the camera starts at once. Otherwise a pending request is stored and the system
 * dialog is shown. The result handler then starts the camera through that request, or leaves the
 * screen or shows a dialog if access was refused. The pending request is shared state between the
 * two calls, so a grant only starts the camera if checkAndRequestCamera ran first with the same
 * request code.
 */
package io.nordario.app.verification.shooting.normal.frontback

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import io.nordario.app.library.common.timber.Timber

internal object CameraPhotoPermissionHelper {
    /**
     * Non-null only while a request is outstanding, and cleared after any result that has this
     * helper's code.
     */
    private var pendingRequest: CameraPhotoPermissionRequest? = null

    val permissions = arrayOf(
        Manifest.permission.CAMERA
    )

    fun checkAndRequestCamera(puzzleFragment: ShootingNormalCameraPhotoFragment, width: Int, height: Int) {
        if (permissions.all { ContextCompat.checkSelfPermission(puzzleFragment.requireActivity(), it) == PackageManager.PERMISSION_GRANTED }) {
            puzzleFragment.cameraXLifecycle.startCamera()
        } else {
            pendingRequest = CameraPhotoPermissionRequest(puzzleFragment, width, height)
            // Both branches ask the system in the same way; the rationale branch only logs first
            // and goes through the weakly held fragment.
            if (permissions.any { puzzleFragment.shouldShowRequestPermissionRationale(it) }) {
                pendingRequest?.apply {
                    Timber.d("permission_camera_rationale")
                    requestPermission()
                }
            } else {
                puzzleFragment.requestPermissions(permissions, REQUEST_CAMERA_PERMISSION)
            }
        }
    }

    fun onRequestPermissionsResult(puzzleFragment: ShootingNormalCameraPhotoFragment, requestCode: Int, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CAMERA_PERMISSION -> {
                // An empty result array is treated as a denial.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    pendingRequest?.startCameraAfterGrant()
                } else {
                    // If a rationale can still be shown, the user may be asked again later, so the
                    // screen just goes back; otherwise asking again is blocked, so a dialog
                    // explains the need instead.
                    if (permissions.any { puzzleFragment.shouldShowRequestPermissionRationale(it) }) {
                        Timber.d("permission_camera_denied")
                        puzzleFragment.navigator.back()
                    } else {
                        Timber.d("permission_camera_never_askagain")
                        puzzleFragment.navigator.showPleaseCameraPermissionDialog()
                    }
                }
                pendingRequest = null
            }
        }
    }
    /**
     * Matched in onRequestPermissionsResult, and distinct from the 2 used by
     * FrontBackCameraPermissionHelper.
     */
    const val REQUEST_CAMERA_PERMISSION = 4
}
