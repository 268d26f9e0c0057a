/*
 * Runs the camera permission flow for the passport camera fragment. requestCameraPermission opens
 * the camera at once when permission is held; otherwise it stores a CameraPermissionRequest and
 * asks the system, and handlePermissionResult, for request code 3 only, then opens the camera
 * through that request, shows a dialog or navigates back, and clears it.
 */
package io.nordario.app.verification.shooting.normal.frontback.passport

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.verification.Navigator

object CameraPermissionHelper {
    fun requestCameraPermission(
        fragment: ShootingNormalCameraPassportFragment,
        width: Int,
        height: Int,
    ) {
        when {
            CAMERA_PERMISSIONS.all { ContextCompat.checkSelfPermission(fragment.requireActivity(), it) == PackageManager.PERMISSION_GRANTED } ->
                fragment.openCamera(width, height)
            // When a rationale applies, the request goes through the stored
            // CameraPermissionRequest, which holds the fragment weakly.
            CAMERA_PERMISSIONS.any { fragment.shouldShowRequestPermissionRationale(it) } -> {
                pendingRequest = CameraPermissionRequest(fragment, width, height)
                pendingRequest?.let {
                    Timber.d("permission_camera_rationale")
                    it.askCameraPermission()
                }
            }
            else -> {
                pendingRequest = CameraPermissionRequest(fragment, width, height)
                fragment.requestPermissions(CAMERA_PERMISSIONS, CAMERA_PERMISSION_REQUEST_CODE)
            }
        }
    }

    fun handlePermissionResult(
        fragment: ShootingNormalCameraPassportFragment,
        requestCode: Int,
        grantResults: IntArray,
    ) {
        if (requestCode != CAMERA_PERMISSION_REQUEST_CODE) return

        when {
            // An empty grantResults, as when the request is interrupted, counts as not granted and
            // falls to the checks below.
            grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED } -> pendingRequest?.onPermissionGranted()
            !CAMERA_PERMISSIONS.any { fragment.shouldShowRequestPermissionRationale(it) } -> {
                Timber.d("permission_camera_never_askagain")
                (fragment.navigator as Navigator).showPleaseCameraPermissionDialog()
            }
            else -> {
                Timber.d("permission_camera_denied")
                (fragment.navigator as Navigator).back()
            }
        }
        pendingRequest = null
    }

    const val CAMERA_PERMISSION_REQUEST_CODE = 3

    /**
     * Process-wide slot; a new request replaces any earlier one.
     */
    var pendingRequest: CameraPermissionRequest? = null
    val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
}
