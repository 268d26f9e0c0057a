/*
 * Stores the front-back fragment weakly together with the surface width and height seen at request
 * time. After a grant, the camera opens at that size, and both actions do nothing if the fragment
 * is gone.
 */
package io.nordario.app.verification.shooting.normal.frontback

import java.lang.ref.WeakReference

internal class FrontBackCameraPermissionRequest(target: ShootingNormalCameraFrontBackFragment, private val width: Int, private val height: Int) {

    private val fragmentRef = WeakReference(target)

    fun onPermissionGranted() {
        val surveyFragment = fragmentRef.get() ?: return
        surveyFragment.openCamera(width, height)
    }

    fun requestPermission() {
        val surveyFragment = fragmentRef.get() ?: return
        surveyFragment.requestPermissions(
            FrontBackCameraPermissionHelper.permissions,
            FrontBackCameraPermissionHelper.REQUEST_CAMERA_PERMISSION
        )
    }
}
