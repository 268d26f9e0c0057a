/*
 * Drives the front-back fragment's camera from its TextureView surface. When the surface becomes
 * available, the permission check runs and may open the camera. A size change sets a flag, then
 * closes the camera and reopens it at the new size.
 */
package io.nordario.app.verification.shooting.normal.frontback

import android.graphics.SurfaceTexture
import android.view.TextureView

internal class CameraTextureListener(private val fragment: ShootingNormalCameraFrontBackFragment) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        FrontBackCameraPermissionHelper.checkAndRequestCamera(fragment, width, height)
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
        fragment.apply {
            surfaceTextureSizeChanged = true
            cameraLifecycle.closeCamera()
            openCamera(width, height)
        }
    }

    /**
     * Returning true lets the view release the SurfaceTexture itself once this call returns.
     */
    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
    }
}
