// Stand-in for the capture SDK's camera engine (a device camera), which cannot run here: it feeds
// preview frames from image files that the setting jallelor.camera.frames names (see the class comment).
package com.jallelor.sdk.cameray

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.ExifInterface
import android.util.Size
import com.jallelor.sdk.codec.EncoderOptions
import com.jallelor.sdk.codec.FrameData
import com.jallelor.sdk.core.exception.CameraException
import com.jallelor.sdk.frame.ExifData
import com.jallelor.sdk.frame.FrameSource
import com.jallelor.sdk.frame.LightingEvent
import com.jallelor.sdk.profile.DeviceProfile
import com.jallelor.sdk.profile.DeviceProfileAdapter
import java.io.File

/**
 * Stand-in for the SDK's camera engine. It chooses the first camera of the asked types that the
 * device's CameraManager lists. Once a preview texture is set it reports started and ready, at the
 * size of the pictures it feeds, and feeds them as preview frames, 20 a second, over and over, in
 * the order the setting jallelor.camera.frames gives them: a comma-separated list of image files
 * or folders (their images in name order). Each picture is turned as the camera's sensor is
 * (SENSOR_ORIENTATION), as a device's frames are, and scaled to the size of the first; a file that
 * does not decode gives an unreadable frame. Without the setting it feeds nothing and reports
 * 1280x720. A photo reports the EXIF exposure of the last picture fed; the exposure lock is
 * reported as it changes.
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
                val characteristics = manager.getCameraCharacteristics(id)
                val focal = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)?.firstOrNull() ?: Float.NaN
                val sensor = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
                return Provider(focal, sensor, type.lensFacing)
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

    private inner class Provider(focal: Float, private val sensor: Int, lensFacing: Int) : CameraProvider {
        override val cameraSdk = CameraSdk.CAMERA2
        override val cameraInfo: FrameSource = object : FrameSource {
            override val focalLength = focal
            override val sensorOrientation = sensor
            override val cameraLensFacing = lensFacing
        }
        private val files = frameFiles()
        private var exposureLocked = false
        private var feeder: Thread? = null

        @Volatile
        private var lastFile: File? = null

        override fun setPreviewTexture(texture: SurfaceTexture) {
            val pictures = files.map { it to runCatching { it.readBytes() }.getOrNull()?.let { b -> BitmapFactory.decodeByteArray(b, 0, b.size) } }
            val first = pictures.firstNotNullOfOrNull { it.second }
            val size = first?.let { Size(it.width, it.height) } ?: DEFAULT_SIZE
            val frames = pictures.map { (file, picture) -> file to picture?.let { sensorFrame(it, size) } }
            listener.onCameraStarted()
            listener.onCameraReady(cameraInfo, if (sensor % 180 == 0) size else Size(size.height, size.width))
            if (frames.isEmpty() || feeder != null) return
            feeder = Thread({ feed(frames) }, "CameraStandIn").apply { isDaemon = true; start() }
        }

        private fun feed(frames: List<Pair<File, Bitmap?>>) {
            var index = 0
            try {
                while (true) {
                    val (file, picture) = frames[index % frames.size]
                    lastFile = file
                    listener.onFrame(picture?.let { PictureFrame(index, it) })
                    index++
                    Thread.sleep(FRAME_MILLIS)
                }
            } catch (e: InterruptedException) {
                // stopped
            }
        }

        /** The picture as the sensor would take it: at the feed's size, turned back by the sensor's angle. */
        private fun sensorFrame(picture: Bitmap, size: Size): Bitmap {
            val scaled = Bitmap.createScaledBitmap(picture, size.width, size.height, true)
            if (sensor == 0) return scaled
            val matrix = Matrix().apply { postRotate(-sensor.toFloat()) }
            return Bitmap.createBitmap(scaled, 0, 0, scaled.width, scaled.height, matrix, true)
        }

        override fun setExposure(locked: Boolean) {
            if (locked != exposureLocked) {
                exposureLocked = locked
                listener.onExposureLockChanged(locked)
            }
        }

        override fun reset() = setExposure(false)

        override fun takePhoto() {
            val exif = lastFile?.let { runCatching { ExifInterface(it.path) }.getOrNull() }
            listener.onNewExifData(
                ExifData(
                    exif?.getAttributeDouble(ExifInterface.TAG_EXPOSURE_TIME, -1.0)?.takeIf { it > 0 },
                    exif?.getAttributeInt(ExifInterface.TAG_ISO_SPEED_RATINGS, -1)?.takeIf { it > 0 },
                    exif?.getAttributeDouble(ExifInterface.TAG_F_NUMBER, -1.0)?.takeIf { it > 0 },
                )
            )
        }

        override fun stop(onStopped: () -> Unit) {
            feeder?.interrupt()
            feeder?.join(1_000)
            onStopped()
        }
    }

    /** A preview frame: the picture as the sensor took it. */
    private class PictureFrame(private val index: Int, private val picture: Bitmap) : LightingEvent {
        override fun index(): Int = index
        override fun getBitmap(context: Context): Bitmap = picture

        /** The frame's pixels for the encoder, three bytes (red, green, blue) a pixel. */
        override fun toFrameData(options: EncoderOptions): FrameData {
            val pixels = IntArray(picture.width * picture.height)
            picture.getPixels(pixels, 0, picture.width, 0, 0, picture.width, picture.height)
            val bytes = ByteArray(pixels.size * 3)
            pixels.forEachIndexed { i, c ->
                bytes[3 * i] = Color.red(c).toByte()
                bytes[3 * i + 1] = Color.green(c).toByte()
                bytes[3 * i + 2] = Color.blue(c).toByte()
            }
            return FrameData(bytes, picture.width, picture.height)
        }
    }

    private companion object {
        val DEFAULT_SIZE = Size(1280, 720)
        const val FRAME_MILLIS = 50L
        val IMAGE = Regex(".*\\.(jpe?g|png|webp|bmp)", RegexOption.IGNORE_CASE)

        fun frameFiles(): List<File> = System.getProperty("jallelor.camera.frames").orEmpty()
            .split(',').map { it.trim() }.filter { it.isNotEmpty() }.map(::File)
            .flatMap { if (it.isDirectory) it.listFiles().orEmpty().filter { f -> IMAGE.matches(f.name) }.sortedBy { f -> f.name } else listOf(it) }
    }
}
