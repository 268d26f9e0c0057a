/*
 * Ties the preview TextureView's surface lifecycle to the fragment's camera. A new surface starts
 * the permission check, which opens the camera with that size. A size change closes the camera and
 * reopens it at once, without checking the permission again.
 */
package io.nordario.app.verification.shooting.normal.selfie.smiling

import android.graphics.SurfaceTexture
import android.view.TextureView

class SelfieTextureListener(
    private val fragment: ShootingNormalCameraSelfieSmilingFragment
) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        fragment.checkCameraPermission(width, height)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        // Reopen the camera with the new preview size
        fragment.cameraLifecycle?.closeCamera()
        fragment.openCamera(width, height)
    }

    /**
     * Returning true lets the TextureView release the surface texture itself; the camera is not
     * closed here.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }

}
