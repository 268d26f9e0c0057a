/*
 * Checks and requests camera permission for ShootingNormalCameraFrontBackFragment. If the
 * permission is held, the camera opens at the given surface size. Otherwise a pending request
 * keeps that size until the result arrives. On a grant, the request opens the camera. On a
 * refusal, the screen closes or a permission dialog appears. checkAndRequestCamera must run before
 * the result so pendingRequest is set; it is cleared after every result with this code.
 */
package io.nordario.app.verification.shooting.normal.frontback

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import io.nordario.app.library.common.timber.Timber

internal object FrontBackCameraPermissionHelper {
    /**
     * Weakly holds the fragment and the surface size between the request and its result.
     */
    private var pendingRequest: FrontBackCameraPermissionRequest? = null

    val permissions = arrayOf(
        Manifest.permission.CAMERA
    )

    fun checkAndRequestCamera(surveyFragment: ShootingNormalCameraFrontBackFragment, width: Int, height: Int) {
        if (permissions.all { ContextCompat.checkSelfPermission(surveyFragment.requireActivity(), it) == PackageManager.PERMISSION_GRANTED }) {
            surveyFragment.openCamera(width, height)
        } else {
            pendingRequest = FrontBackCameraPermissionRequest(surveyFragment, width, height)
            // Either branch issues the same system request; the rationale branch only logs before
            // asking.
            if (permissions.any { surveyFragment.shouldShowRequestPermissionRationale(it) }) {
                pendingRequest?.apply {
                    Timber.d("permission_camera_rationale")
                    requestPermission()
                }
            } else {
                surveyFragment.requestPermissions(permissions, REQUEST_CAMERA_PERMISSION)
            }
        }
    }

    fun onRequestPermissionsResult(surveyFragment: ShootingNormalCameraFrontBackFragment, requestCode: Int, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CAMERA_PERMISSION -> {
                // An empty array, as well as any single refusal, takes the denial path.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    pendingRequest?.onPermissionGranted()
                } else {
                    // A rationale still being available means the user can be asked again later,
                    // so the screen closes; otherwise a dialog asks for the permission instead.
                    if (permissions.any { surveyFragment.shouldShowRequestPermissionRationale(it) }) {
                        Timber.d("permission_camera_denied")
                        surveyFragment.closeScreen()
                    } else {
                        Timber.d("permission_camera_never_askagain")
                        surveyFragment.navigator.showPleaseCameraPermissionDialog()
                    }
                }
                pendingRequest = null
            }
        }
    }

    /**
     * Request code checked in onRequestPermissionsResult; it differs from the photo helper's 4.
     */
    const val REQUEST_CAMERA_PERMISSION = 2
}
