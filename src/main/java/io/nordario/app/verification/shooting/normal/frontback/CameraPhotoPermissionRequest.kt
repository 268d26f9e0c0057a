/*
 * Holds a pending camera permission request for the photo fragment through a weak reference, so
 * the singleton helper does not keep the fragment alive. Both actions do nothing once the fragment
 * has been collected.
 */
package io.nordario.app.verification.shooting.normal.frontback

import java.lang.ref.WeakReference

internal class CameraPhotoPermissionRequest(
    target: ShootingNormalCameraPhotoFragment,
    width: Int,
    height: Int
) {

    private val fragmentRef = WeakReference(target)

    fun startCameraAfterGrant() {
        val puzzleFragment = fragmentRef.get() ?: return
        puzzleFragment.cameraXLifecycle.startCamera()
    }

    fun requestPermission() {
        val puzzleFragment = fragmentRef.get() ?: return
        puzzleFragment.requestPermissions(
            CameraPhotoPermissionHelper.permissions,
            CameraPhotoPermissionHelper.REQUEST_CAMERA_PERMISSION
        )
    }
}
