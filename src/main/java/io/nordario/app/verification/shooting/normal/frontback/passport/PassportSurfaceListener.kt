/*
 * Ties the fragment's camera to its TextureView surface: availability starts the permission check,
 * and a size change reopens the camera at the new size.
 */
package io.nordario.app.verification.shooting.normal.frontback.passport

import android.graphics.SurfaceTexture
import android.view.TextureView

class PassportSurfaceListener(
    private val fragment: ShootingNormalCameraPassportFragment,
) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int,
    ) {
        CameraPermissionHelper.requestCameraPermission(fragment, width, height)
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int,
    ) {
        fragment.surfaceTextureSizeChanged = true
        fragment.cameraLifecycle.closeCamera()
        fragment.openCamera(width, height)
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        // Runs each frame, keeping the animation container at least as tall as the background.
        fragment.binding.statusAnimationContainer.minHeight = fragment.binding.backgroundView.height
    }
}
