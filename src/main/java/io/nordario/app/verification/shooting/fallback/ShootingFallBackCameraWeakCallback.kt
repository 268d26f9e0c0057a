package io.nordario.app.verification.shooting.fallback

import java.lang.ref.WeakReference

/**
 * Holds the camera fragment weakly so that deferred permission callbacks do not keep it alive.
 */
internal class ShootingFallBackCameraWeakCallback(target: ShootingFallBackCameraFragment, requestCode: Int, grantResults: Int) {
    private val fragmentRef = WeakReference(target)

    fun startCameraIfAlive() {
        // Does nothing once the fragment has been collected.
        val fragment = fragmentRef.get() ?: return
        fragment.cameraXLifecycle.startCamera()
    }

    fun requestCameraPermission() {
        // The request code is always 1.
        fragmentRef.get()?.requestPermissions(CameraPermissionHelper.cameraPermissions, 1)
    }
}
