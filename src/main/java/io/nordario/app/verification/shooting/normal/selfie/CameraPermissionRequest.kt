/*
 * Keeps the surface size from a camera permission request so the camera can start at that size
 * once permission is granted.
 */
package io.nordario.app.verification.shooting.normal.selfie

import java.lang.ref.WeakReference

/**
 * カメラパーミッションのリクエスト状態
 */
class CameraPermissionRequest(
    target: ShootingNormalCameraSelfieFragment,
    val width: Int,
    val height: Int
) {
    /**
     * A weak reference keeps a pending request from holding a destroyed fragment, and once the
     * fragment is gone both methods do nothing.
     */
    internal val fragmentRef: WeakReference<ShootingNormalCameraSelfieFragment> = WeakReference(target)

    /**
     * カメラパーミッションを付与された。
     * カメラを開く。
     */
    fun onPermissionGranted() {
        val fragment = fragmentRef.get() ?: return
        fragment.startCamera(width, height)
    }

    /**
     * カメラパーミッションが付与されていない。
     * 付与を求める
     */
    fun requestCameraPermission() {
        fragmentRef.get()?.requestPermissions(CAMERA_PERMISSIONS, REQUEST_CODE_CAMERA)
    }
}
