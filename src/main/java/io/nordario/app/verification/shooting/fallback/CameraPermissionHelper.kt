/*
 * Decides whether the fallback camera screen may start. If every camera permission is held, it
 * starts the fragment's camera at once. Otherwise it keeps a ShootingFallBackCameraWeakCallback in
 * the shared pendingRequest field and asks for the permission. The permission result must then be
 * passed to onRequestPermissionsResult. On a grant, that method uses the stored callback to start
 * the camera; on a denial, it navigates back or shows a dialog. Either way it then clears the
 * field.
 */
package io.nordario.app.verification.shooting.fallback

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import io.nordario.app.library.common.timber.Timber

internal object CameraPermissionHelper {

    @JvmField
    val cameraPermissions = arrayOf(Manifest.permission.CAMERA)

    @JvmField
    var pendingRequest: ShootingFallBackCameraWeakCallback? = null

    @JvmStatic
    fun checkCameraPermission(
        fragment: ShootingFallBackCameraFragment,
        requestAskCode: Int,
        requestAgainCode: Int
    ) {
        if (cameraPermissions.all { ContextCompat.checkSelfPermission(fragment.requireActivity(), it) == PackageManager.PERMISSION_GRANTED }) {
            fragment.cameraXLifecycle.startCamera()
            return
        }
        // Stored before either request path so the result handler can reach it; it stays set until
        // a result with request code 1 arrives.
        pendingRequest = ShootingFallBackCameraWeakCallback(fragment, requestAskCode, requestAgainCode)
        if (cameraPermissions.any { fragment.shouldShowRequestPermissionRationale(it) }) {
            pendingRequest?.let {
                Timber.d("permission_camera_rationale")
                it.requestCameraPermission()
            }
            return
        }
        fragment.requestPermissions(cameraPermissions, 1)
    }

    @JvmStatic
    fun onRequestPermissionsResult(
        fragment: ShootingFallBackCameraFragment,
        requestCode: Int,
        grantResults: IntArray
    ) {
        when (requestCode) {
            1 -> {
                // An empty result array, as for a cancelled request, counts as a denial.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    pendingRequest?.let {
                        it.startCameraIfAlive()
                    }
                } else {
                    if (cameraPermissions.any { fragment.shouldShowRequestPermissionRationale(it) }) {
                        // Permission has been denied but rationale can be shown.
                        Timber.d("permission_camera_denied")
                        fragment.navigator.back()
                    } else {
                        Timber.d("permission_camera_never_askagain")
                        fragment.navigator.showPleaseCameraPermissionDialog()
                    }
                }
                pendingRequest = null
            }
        }
    }
}
