/*
 * Passes texture view surface events to the selfie fragment. A new surface starts the camera
 * behind the permission check. A size change marks the fragment, then closes the camera and
 * restarts it at the new size.
 */
package io.nordario.app.verification.shooting.normal.selfie

import android.graphics.SurfaceTexture
import android.view.TextureView

class SelfieSurfaceTextureListener(private val fragment: ShootingNormalCameraSelfieFragment) : TextureView.SurfaceTextureListener {

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        fragment.startCameraWithPermission(width, height)
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
        fragment.apply {
            isSurfaceTextureSizeChanged = true
            cameraLifecycle.closeCamera()
            startCamera(width, height)
        }
    }

    /**
     * Returning true lets the texture view release the surface itself.
     */
    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}

}
