/*
 * Stand-in for the phone's cameras (a device), for the app running under Robolectric. Robolectric's
 * camera2 opens a camera and runs its sessions but never fills a surface; here a back camera "0"
 * (sensor at 90°) and a front camera "1" (sensor at 270°) stream frames read from image files, as the
 * sensor would: the scene of each file, cropped to the stream's shape and turned to the sensor's
 * orientation, as YUV_420_888 images into the image readers that a session's repeating request targets,
 * and as a JPEG for a still capture (tagged with the request's JPEG orientation). The setting
 * `nordario.camera.frames` names the files: a folder (its images in name order) or a list of files
 * separated by ','. The frames cycle through them, and the setting is read again for each frame, so a
 * run or test can point it at other images at any time.
 * The Robolectric shadows of this folder join it to the host (see SHADOWS of each; a test lists them in
 * its @Config).
 */
package stubs.camera

import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.Image
import android.media.ImageReader
import android.util.Range
import android.util.Size
import android.view.Surface
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.nio.ByteBuffer
import java.util.Collections
import java.util.WeakHashMap
import org.opencv.android.OpenCVLoader
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.MatOfByte
import org.opencv.core.MatOfInt
import org.opencv.core.Rect
import org.opencv.core.Size as CvSize
import org.opencv.imgcodecs.Imgcodecs
import org.opencv.imgproc.Imgproc
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowCameraManager
import org.robolectric.shadows.StreamConfigurationMapBuilder

object FileCamera {
    const val SETTING = "nordario.camera.frames"

    /** The camera HAL's format of JPEG streams (ImageFormat.JPEG to apps). */
    private const val HAL_PIXEL_FORMAT_BLOB = 0x21

    /** The one stream size of both cameras (landscape, as sensors give it). */
    val STREAM_SIZE = Size(960, 720)

    /** Sensor orientation of each camera id. */
    private val cameras = linkedMapOf(
        "0" to (CameraCharacteristics.LENS_FACING_BACK to 90),
        "1" to (CameraCharacteristics.LENS_FACING_FRONT to 270),
    )

    private val readers: MutableMap<Surface, ImageReader> = Collections.synchronizedMap(WeakHashMap())
    private var next = 0

    /** Frames sent so far. */
    @Volatile
    var sent = 0
        private set

    /** The image files the setting names now; empty when it names none. */
    fun files(): List<File> {
        val setting = System.getProperty(SETTING)?.trim().orEmpty()
        if (setting.isEmpty()) return emptyList()
        val folder = File(setting)
        if (folder.isDirectory) {
            return folder.listFiles { f -> f.isFile && f.name.substringAfterLast('.').lowercase() in setOf("png", "jpg", "jpeg", "bmp") }
                .orEmpty().sortedBy { it.name }
        }
        return setting.split(',').map { File(it.trim()) }.filter { it.isFile }
    }

    /** Adds the two cameras to Robolectric's camera service while the setting names frames. */
    fun install(manager: ShadowCameraManager, ids: Collection<String>) {
        if (System.getProperty(SETTING) == null) return
        cameras.forEach { (id, spec) ->
            if (id in ids) return@forEach
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            Shadow.extract<ShadowCameraCharacteristics>(characteristics).apply {
                set(CameraCharacteristics.LENS_FACING, spec.first)
                set(CameraCharacteristics.SENSOR_ORIENTATION, spec.second)
                set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                    intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
                set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, arrayOf(Range(15, 30)))
                set(CameraCharacteristics.FLASH_INFO_AVAILABLE, false)
                // what CameraX reads besides: a plain (legacy-level) camera whose whole sensor is the stream
                set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)
                set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, android.graphics.Rect(0, 0, STREAM_SIZE.width, STREAM_SIZE.height))
                set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                    .addOutputSize(STREAM_SIZE)
                    .addOutputSize(ImageFormat.YUV_420_888, STREAM_SIZE)
                    .addOutputSize(HAL_PIXEL_FORMAT_BLOB, STREAM_SIZE)
                    .build())
            }
            manager.addCamera(id, characteristics)
        }
    }

    fun sensorOrientation(cameraId: String): Int = cameras[cameraId]?.second ?: 90

    /** Called by the image reader's shadow: which reader a surface feeds. */
    fun register(surface: Surface, reader: ImageReader) {
        readers[surface] = reader
    }

    fun readerOf(surface: Surface): ImageReader? = readers[surface]

    /**
     * The next frame as the sensor of a camera at [sensorOrientation] gives it, in the reader's size
     * and format (YUV_420_888 or JPEG), or null when the setting names no readable image. A JPEG keeps
     * the sensor's pixels and carries [jpegOrientation] (the capture request's JPEG_ORIENTATION, degrees
     * clockwise) as its EXIF orientation, as camera HALs commonly do.
     */
    @Synchronized
    fun nextImage(width: Int, height: Int, format: Int, sensorOrientation: Int, jpegOrientation: Int? = null): Image? {
        val files = files()
        if (files.isEmpty()) return null
        val file = files[next++ % files.size]
        sent++
        check(OpenCVLoader.initDebug()) { "OpenCV could not be loaded" }
        val scene = Imgcodecs.imdecode(MatOfByte(*file.readBytes()), Imgcodecs.IMREAD_COLOR)
        if (scene.empty()) return null
        val sensor = toSensor(scene, width, height, sensorOrientation)
        val now = System.nanoTime()
        return when (format) {
            ImageFormat.JPEG -> {
                val jpeg = MatOfByte()
                Imgcodecs.imencode(".jpg", sensor, jpeg, MatOfInt(Imgcodecs.IMWRITE_JPEG_QUALITY, 95))
                var bytes = jpeg.toArray()
                if (jpegOrientation != null) {
                    val tagged = File.createTempFile("still", ".jpg").apply { writeBytes(bytes) }
                    ExifInterface(tagged).apply {
                        // upright first, as an untagged JPEG reads as undefined, which does not turn
                        setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL.toString())
                        rotate(jpegOrientation)
                        saveAttributes()
                    }
                    bytes = tagged.readBytes().also { tagged.delete() }
                }
                FileImage(format, width, height, now, listOf(FileImage.FilePlane(ByteBuffer.wrap(bytes), 0, 0)))
            }
            else -> {
                // As camera HALs commonly give YUV_420_888: NV21 in one direct buffer, the Y plane, then
                // V and U interleaved, the U and V planes being views of it one byte apart (pixel stride 2).
                val yuv = Mat()
                Imgproc.cvtColor(sensor, yuv, Imgproc.COLOR_BGR2YUV_I420)
                val i420 = ByteArray((yuv.total() * yuv.channels()).toInt())
                yuv.get(0, 0, i420)
                val y = width * height
                val c = y / 4
                val nv21 = ByteBuffer.allocateDirect(y + 2 * c)
                nv21.put(i420, 0, y)
                for (i in 0 until c) {
                    nv21.put(i420[y + c + i])
                    nv21.put(i420[y + i])
                }
                fun plane(from: Int, size: Int) = nv21.duplicate().apply { position(from); limit(from + size) }.slice()
                FileImage(ImageFormat.YUV_420_888, width, height, now, listOf(
                    FileImage.FilePlane(plane(0, y), width, 1),
                    FileImage.FilePlane(plane(y + 1, 2 * c - 1), width, 2),
                    FileImage.FilePlane(plane(y, 2 * c - 1), width, 2),
                ))
            }
        }
    }

    /**
     * The scene cropped to the upright shape of a [width]x[height] sensor image, then turned back by the
     * sensor's orientation (which the app turns forward again).
     */
    private fun toSensor(scene: Mat, width: Int, height: Int, sensorOrientation: Int): Mat {
        val quarter = sensorOrientation % 180 == 90
        val uprightW = if (quarter) height else width
        val uprightH = if (quarter) width else height
        val scale = maxOf(uprightW / scene.cols().toDouble(), uprightH / scene.rows().toDouble())
        val scaled = Mat()
        Imgproc.resize(scene, scaled, CvSize(Math.ceil(scene.cols() * scale), Math.ceil(scene.rows() * scale)), 0.0, 0.0, Imgproc.INTER_AREA)
        val upright = Mat(scaled, Rect((scaled.cols() - uprightW) / 2, (scaled.rows() - uprightH) / 2, uprightW, uprightH)).clone()
        when (sensorOrientation) {
            90 -> Core.rotate(upright, upright, Core.ROTATE_90_COUNTERCLOCKWISE)
            180 -> Core.rotate(upright, upright, Core.ROTATE_180)
            270 -> Core.rotate(upright, upright, Core.ROTATE_90_CLOCKWISE)
        }
        return upright
    }
}
