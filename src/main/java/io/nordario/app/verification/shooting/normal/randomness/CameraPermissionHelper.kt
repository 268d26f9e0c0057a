/*
 * Opens the camera at once when permission is held, or requests it and handles the answer. The
 * texture listener supplies the surface size; if permission is missing, that size is kept in the
 * shared pendingRequest, which onRequestPermissionsResult uses to reopen the camera on grant
 * before clearing it.
 */
package io.nordario.app.verification.shooting.normal.randomness

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import io.nordario.app.library.common.timber.Timber

/**
 * カメラのパーミッション必要か判断するhelperクラス
 */
internal object CameraPermissionHelper {
    /**
     * Results carrying any other request code are ignored by onRequestPermissionsResult.
     */
    const val CAMERA_PERMISSION_REQUEST_CODE = 5
    val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
    /**
     * Set only while a request is in flight and cleared after each matching result.
     */
    private var pendingRequest: PendingPermissionRequest? = null

    @JvmStatic
    fun startCameraOrRequestPermission(fragment: ShootingNormalCameraRandomnessFragment, width: Int, height: Int) {
        if (cameraPermissions.all { ContextCompat.checkSelfPermission(fragment.requireActivity(), it) == PackageManager.PERMISSION_GRANTED }) {
            fragment.openCamera(width, height)
        } else {
            // Stored before asking so the result callback can reopen the camera at this size.
            pendingRequest = PendingPermissionRequest(fragment, width, height)

            if (cameraPermissions.any { fragment.shouldShowRequestPermissionRationale(it) }) {
                pendingRequest?.let {
                    Timber.d("permission_camera_rationale")
                    it.requestPermission()
                }
            } else {
                fragment.requestPermissions(cameraPermissions, CAMERA_PERMISSION_REQUEST_CODE)
            }
        }
    }

    /**
     * パーミッション呼ばれた後の処理を行う.
     * 拒否された場合何か表示する
     */
    @JvmStatic
    fun onRequestPermissionsResult(fragment: ShootingNormalCameraRandomnessFragment, requestCode: Int, grantResults: IntArray) {
        if (requestCode != CAMERA_PERMISSION_REQUEST_CODE) return

        // An empty result array, which comes from an interrupted request, counts as a denial.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            pendingRequest?.retry()
        } else {
            if (cameraPermissions.none { fragment.shouldShowRequestPermissionRationale(it) }) {
                // Here the permission has been denied
                // and the user has checked not to ask again.
                Timber.d("permission_camera_never_askagain")
                fragment.navigator.showPleaseCameraPermissionDialog()
            } else {
                Timber.d("permission_camera_denied")
                // Denied while a rationale may still be shown, so the screen is left.
                fragment.navigator.back()
            }
        }

        pendingRequest = null
    }
}
