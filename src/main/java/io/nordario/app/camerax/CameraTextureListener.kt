/*
 * Restarts the camera through the shared CameraLifecycleCompat whenever the TextureView surface
 * changes size, and fires its onReadyToOpenCamera hook once the surface first exists.
 */
package io.nordario.app.camerax

import android.graphics.SurfaceTexture
import android.view.TextureView

class CameraTextureListener(val compat: CameraLifecycleCompat) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        compat.onReadyToOpenCamera?.invoke()
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
        compat.closeCamera()
        compat.startCamera()
    }

    /**
     * Returning true lets the TextureView release the texture itself, so nothing here releases it.
     */
    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture) = true

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
}
