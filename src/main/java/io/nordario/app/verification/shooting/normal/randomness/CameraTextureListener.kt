/*
 * Bridges TextureView surface events to the camera screen: a new surface starts the permission
 * check, a resized one reopens the camera, and each new frame stretches the status animation to
 * the root view's height.
 */
package io.nordario.app.verification.shooting.normal.randomness

import android.graphics.SurfaceTexture
import android.view.TextureView

internal class CameraTextureListener(private val fragment: ShootingNormalCameraRandomnessFragment) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        CameraPermissionHelper.startCameraOrRequestPermission(fragment, width, height)
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
        // Closed first so the camera is reopened at the new size.
        fragment.cameraLifecycle.closeCamera()
        fragment.openCamera(width, height)
    }

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
        fragment.binding.statusAnimation.minHeight = fragment.binding.root.height
    }
}
