/*
 * Remembers the requested camera size for opening the camera or re-asking permission later.
 */
package io.nordario.app.verification.shooting.normal.frontback.passport

import java.lang.ref.WeakReference

class CameraPermissionRequest(
    target: ShootingNormalCameraPassportFragment,
    private val width: Int,
    private val height: Int,
) {
    /**
     * Weak so the pending slot cannot keep the fragment alive; once it is collected, both calls do
     * nothing.
     */
    private val fragmentRef = WeakReference(target)

    fun onPermissionGranted() {
        fragmentRef.get()?.openCamera(width, height)
    }

    fun askCameraPermission() {
        fragmentRef.get()?.requestPermissions(
            CameraPermissionHelper.CAMERA_PERMISSIONS,
            CameraPermissionHelper.CAMERA_PERMISSION_REQUEST_CODE,
        )
    }
}
