/*
 * Keeps the surface size from a camera permission request and reaches the fragment weakly, so
 * CameraPermissionHelper's static pending field never keeps it alive.
 */
package io.nordario.app.verification.shooting.normal.randomness

import java.lang.ref.WeakReference

/**
 * requestPermissions のコールバックでfragmentを参照するための、
 * fragmentへの WeakReference を持つクラス。
 */
internal class PendingPermissionRequest(
        target: ShootingNormalCameraRandomnessFragment,
        val width: Int,
        val height: Int
) {
    val targetRef = WeakReference(target)

    fun retry() {
        // Does nothing if the fragment has already been collected.
        targetRef.get()?.let { fragment ->
            fragment.openCamera(width, height)
        }
    }

    fun requestPermission() {
        targetRef.get()?.let { fragment ->
            fragment.requestPermissions(CameraPermissionHelper.cameraPermissions, CameraPermissionHelper.CAMERA_PERMISSION_REQUEST_CODE)
        }
    }
}
