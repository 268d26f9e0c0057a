/*
 * Holds the preview size for a pending permission request and keeps only a weak reference to the
 * fragment. Once the fragment is collected, both methods silently do nothing.
 */
package io.nordario.app.verification.shooting.normal.selfie.smiling

import java.lang.ref.WeakReference

class CameraPermissionRequest(
    target: ShootingNormalCameraSelfieSmilingFragment,
    private val width: Int,
    private val height: Int
) {
    private val fragmentRef = WeakReference(target)
    fun applySize() {
        val fragment = fragmentRef.get() ?: return
        fragment.openCamera(width, height)
    }

    fun requestPermission() {
        val fragment = fragmentRef.get() ?: return
        fragment.requestPermissions(
            cameraPermissions,
            7
        )
    }
}
