// Stand-in for the capture SDK's camera engine, which is not in the tree (see the class comment).
package com.jallelor.sdk.cameray

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import com.jallelor.sdk.core.exception.CameraException
import com.jallelor.sdk.frame.ExifData
import com.jallelor.sdk.frame.FrameSource
import com.jallelor.sdk.profile.DeviceProfile
import com.jallelor.sdk.profile.DeviceProfileAdapter

/**
 * Stand-in for the SDK's camera engine (not in the tree). It chooses the first camera of the
 * asked types that the device's CameraManager lists and reports through the listener as the
 * engine would: started and ready (at 1280x720) once a preview texture is set, the exposure lock
 * as it changes, EXIF data for each photo. It delivers no preview frames.
 */
class CameraProviderImpl(
    private val profile: DeviceProfile,
    private val listener: CameraProvider.Listener,
    private val adapter: DeviceProfileAdapter,
    private vararg val types: CameraType,
) {

    fun getPreferredCamera(context: Context, isTablet: Boolean): CameraProvider {
        val manager = context.getSystemService(CameraManager::class.java)
            ?: throw CameraException(context, "No camera service")
        types.forEachIndexed { index, type ->
            val id = manager.cameraIdList.firstOrNull { facingOf(manager, it) == type.lensFacing }
            if (id != null) {
                if (index > 0) listener.onWarning(CameraProvider.Warning.CAMERA_FALLBACK, null)
                val focal = manager.getCameraCharacteristics(id)
                    .get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)?.firstOrNull() ?: Float.NaN
                return Provider(id, focal)
            }
        }
        throw CameraException(context, "No camera of types ${types.joinToString()}")
    }

    private fun facingOf(manager: CameraManager, id: String) =
        manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING)

    private val CameraType.lensFacing: Int
        get() = when (this) {
            CameraType.FRONT -> CameraCharacteristics.LENS_FACING_FRONT
            CameraType.BACK -> CameraCharacteristics.LENS_FACING_BACK
            CameraType.EXTERNAL -> CameraCharacteristics.LENS_FACING_EXTERNAL
        }

    private inner class Provider(val cameraId: String, focal: Float) : CameraProvider {
        override val cameraSdk = CameraSdk.CAMERA2
        override val cameraInfo: FrameSource = object : FrameSource {
            override val focalLength = focal
        }
        private var exposureLocked = false

        override fun setPreviewTexture(texture: SurfaceTexture) {
            listener.onCameraStarted()
            listener.onCameraReady(cameraInfo, PREVIEW_SIZE)
        }

        override fun setExposure(locked: Boolean) {
            if (locked != exposureLocked) {
                exposureLocked = locked
                listener.onExposureLockChanged(locked)
            }
        }

        override fun reset() = setExposure(false)

        override fun takePhoto() {
            listener.onNewExifData(ExifData(1.0 / 60, 100, 2.0))
        }

        override fun stop(onStopped: () -> Unit) = onStopped()
    }

    private companion object {
        val PREVIEW_SIZE = Size(1280, 720)
    }
}
