/*
 * Part of the camera stand-in (stubs/camera, see FileCamera): the Robolectric shadows that join the
 * file cameras to the host, where a phone's hardware would act.
 * - ShadowFileCameraManager: the camera service lists the two file cameras while the setting is set.
 * - ShadowFileCameraDevice: a session made with no handler reports to the calling thread's looper, as
 *   the platform does.
 * - ShadowFileCameraSession: a session's repeating request streams frames into its image-reader
 *   targets and into a recording recorder's input surface (about 10 a second) until it stops; a single
 *   capture sends one frame. Requests made with an executor (CameraX's) get each capture's result (its
 *   sensor timestamp).
 * - ShadowFileImageReader: an image reader hands out the frames its surface received, calling its
 *   listener for each, as ImageReader does.
 * - ShadowFileTextureView: the display gives a TextureView its SurfaceTexture once it has a size (its
 *   first frame), so that its listener is told the surface is available.
 * - ShadowFileSurface: a Surface made on such a SurfaceTexture is valid until released (CameraX's preview
 *   checks it).
 * - ShadowYuvJpeg: YuvImage.compressToJpeg, the platform's JPEG encoder, which the host lacks (OpenCV
 *   encodes).
 * - ShadowFileMediaCodec: the video encoder's persistent input surface, which the host cannot make.
 * - ShadowFileMediaRecorder, ShadowFileVideoView (FileRecorder.kt): the recording of what the session sends
 *   to the recorder's surface into a video file, and its playback.
 * A test lists them: @Config(shadows = [ShadowFileCameraManager::class, ShadowFileCameraSession::class,
 * ShadowFileImageReader::class, ShadowFileTextureView::class, ShadowYuvJpeg::class, ShadowFileMediaCodec::class,
 * ShadowFileCameraDevice::class, ShadowFileSurface::class, ShadowFileMediaRecorder::class, ShadowFileVideoView::class]),
 * the same list in every test (Robolectric keeps a subclass's shadow from an earlier test of the same sandbox,
 * e.g. the recorder's persistent surface).
 */
package stubs.camera

import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.YuvImage
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.media.Image
import android.media.ImageReader
import android.media.MediaCodec
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.TextureView
import java.io.OutputStream
import java.util.ArrayDeque
import java.util.concurrent.Executor
import org.opencv.android.OpenCVLoader
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfByte
import org.opencv.core.MatOfInt
import org.opencv.imgcodecs.Imgcodecs
import org.opencv.imgproc.Imgproc
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraDeviceImpl
import org.robolectric.shadows.ShadowCameraManager
import org.robolectric.shadows.ShadowImageReader
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowNativeSurface
import org.robolectric.shadows.ShadowTextureView
import org.robolectric.shadows.TotalCaptureResultBuilder
import org.robolectric.util.reflector.Accessor
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

@Implements(CameraManager::class)
class ShadowFileCameraManager : ShadowCameraManager() {
    @Implementation
    override fun getCameraIdList(): Array<String> {
        FileCamera.install(this, super.getCameraIdList().toList())
        return super.getCameraIdList()
    }

    @Implementation
    override fun getCameraCharacteristics(cameraId: String): CameraCharacteristics {
        FileCamera.install(this, super.getCameraIdList().toList())
        return super.getCameraCharacteristics(cameraId)
    }
}

@Implements(className = "android.hardware.camera2.impl.CameraDeviceImpl", isInAndroidSdk = false)
class ShadowFileCameraDevice : ShadowCameraDeviceImpl() {
    @Implementation
    override fun createCaptureSession(outputs: List<Surface>, callback: CameraCaptureSession.StateCallback, handler: Handler?) {
        super.createCaptureSession(outputs, callback, handler ?: Handler(Looper.myLooper() ?: Looper.getMainLooper()))
    }
}

@Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
class ShadowFileCameraSession : ShadowCameraCaptureSessionImpl() {
    @RealObject
    private lateinit var session: CameraCaptureSession

    @Volatile
    private var stream: Thread? = null

    @ForType(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl")
    private interface SessionFields {
        @Accessor("mDeviceImpl")
        fun getDevice(): CameraDevice
    }

    private val sensorOrientation: Int
        get() = FileCamera.sensorOrientation(reflector(SessionFields::class.java, session).getDevice().id)

    /**
     * Sends one frame into each image reader that [request] targets (JPEG readers only when [still]);
     * returns the sensor timestamp of the last one sent.
     */
    private fun send(request: CaptureRequest, still: Boolean): Long? {
        var timestamp: Long? = null
        for (surface in request.targets) {
            val reader = FileCamera.readerOf(surface) ?: continue
            if (reader.imageFormat == ImageFormat.JPEG && !still) continue
            val image = FileCamera.nextImage(reader.width, reader.height, reader.imageFormat, sensorOrientation, request.get(CaptureRequest.JPEG_ORIENTATION)) ?: continue
            timestamp = image.timestamp
            Shadow.extract<ShadowFileImageReader>(reader).receive(image)
        }
        for (surface in request.targets) {
            val recorder = ShadowFileMediaRecorder.recordingOn(surface) ?: continue
            val image = FileCamera.nextImage(recorder.videoWidth, recorder.videoHeight, ImageFormat.JPEG, sensorOrientation) ?: continue
            recorder.receive(ByteArray(image.planes[0].buffer.remaining()).also { image.planes[0].buffer.get(it) })
        }
        return timestamp
    }

    private val frames = java.util.concurrent.atomic.AtomicLong()
    private val sequences = java.util.concurrent.atomic.AtomicInteger()

    /** Tells [callback] on [executor] that [request]'s frame was captured, with its result (its sensor timestamp), as the device does. */
    private fun report(request: CaptureRequest, timestamp: Long?, executor: Executor, callback: CameraCaptureSession.CaptureCallback?): Long {
        val frame = frames.getAndIncrement()
        val time = timestamp ?: System.nanoTime()
        val result = TotalCaptureResultBuilder.newBuilder().set(CaptureResult.SENSOR_TIMESTAMP, time).build()
        CaptureResult::class.java.getDeclaredField("mRequest").apply { isAccessible = true }.set(result, request)
        if (callback != null) executor.execute {
            callback.onCaptureStarted(session, request, time, frame)
            callback.onCaptureCompleted(session, request, result)
        }
        return frame
    }

    private fun stopStream() {
        stream?.interrupt()
        stream = null
    }

    @Implementation
    override fun setRepeatingRequest(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback?, handler: Handler?): Int {
        startStream(request)
        return super.setRepeatingRequest(request, callback, handler)
    }

    private fun startStream(request: CaptureRequest, sent: (Long?) -> Unit = {}) {
        stopStream()
        stream = Thread({
            try {
                while (!Thread.currentThread().isInterrupted) {
                    sent(send(request, still = false))
                    Thread.sleep(FRAME_MILLIS)
                }
            } catch (_: InterruptedException) {
            } catch (_: IllegalStateException) {
                // the reader was closed with the camera
            }
        }, "FileCameraSensor").apply {
            isDaemon = true
            start()
        }
    }

    // CameraX's calls (an executor; it waits for each capture's result)
    @Implementation
    override fun setSingleRepeatingRequest(request: CaptureRequest, executor: Executor, callback: CameraCaptureSession.CaptureCallback?): Int {
        startStream(request) { report(request, it, executor, callback) }
        return super.setSingleRepeatingRequest(request, executor, callback)
    }

    @Implementation
    override fun captureSingleRequest(request: CaptureRequest, executor: Executor, callback: CameraCaptureSession.CaptureCallback?): Int =
        captureBurstRequests(listOf(request), executor, callback)

    @Implementation
    protected fun captureBurstRequests(requests: List<CaptureRequest>, executor: Executor, callback: CameraCaptureSession.CaptureCallback?): Int {
        val sequence = sequences.getAndIncrement()
        val last = requests.map { report(it, send(it, still = true), executor, callback) }.last()
        if (callback != null) executor.execute { callback.onCaptureSequenceCompleted(session, sequence, last) }
        return sequence
    }

    @Implementation
    override fun capture(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback?, handler: Handler?): Int {
        send(request, still = true)
        return super.capture(request, callback, handler)
    }

    @Implementation
    protected fun stopRepeating() = stopStream()

    @Implementation
    protected fun abortCaptures() = Unit

    @Implementation
    override fun close() {
        stopStream()
        super.close()
    }

    companion object {
        const val FRAME_MILLIS = 100L
    }
}

@Implements(ImageReader::class)
class ShadowFileImageReader : ShadowImageReader() {
    @RealObject
    private lateinit var reader: ImageReader
    private val received = ArrayDeque<Image>()
    private var listener: ImageReader.OnImageAvailableListener? = null
    private var handler: Handler? = null

    @ForType(ImageReader::class)
    private interface Real {
        @Direct
        fun getSurface(): Surface

        @Direct
        fun close()
    }

    @Implementation
    protected fun getSurface(): Surface = reflector(Real::class.java, reader).getSurface().also { FileCamera.register(it, reader) }

    @Implementation
    protected fun setOnImageAvailableListener(listener: ImageReader.OnImageAvailableListener?, handler: Handler?) {
        synchronized(received) {
            this.listener = listener
            this.handler = if (listener == null) null else handler ?: Handler(Looper.myLooper() ?: throw IllegalArgumentException("handler is null but the current thread is not a looper"))
        }
    }

    @Implementation
    protected fun acquireNextImage(): Image? = synchronized(received) { received.pollFirst() }

    @Implementation
    protected fun acquireLatestImage(): Image? = synchronized(received) {
        while (received.size > 1) received.pollFirst()!!.close()
        received.pollFirst()
    }

    @Implementation
    override fun close() {
        synchronized(received) {
            received.forEach { it.close() }
            received.clear()
            listener = null
        }
        reflector(Real::class.java, reader).close()
    }

    /** A frame arrives on the reader's surface: kept (the oldest dropped when all buffers are full), and the listener told. */
    fun receive(image: Image) {
        val (l, h) = synchronized(received) {
            if (received.size >= reader.maxImages) received.pollFirst()!!.close()
            received.addLast(image)
            listener to handler
        }
        if (l != null && h != null) h.post { l.onImageAvailable(reader) }
    }
}

@Implements(TextureView::class)
class ShadowFileTextureView : ShadowTextureView() {
    @ForType(TextureView::class)
    private interface Real {
        @Direct
        fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)

        @Direct
        fun setSurfaceTextureListener(listener: TextureView.SurfaceTextureListener?)
    }

    private val view: TextureView get() = realView as TextureView

    @Implementation
    protected fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val available = view.surfaceTexture != null
        reflector(Real::class.java, view).onSizeChanged(w, h, oldw, oldh)
        // The surface comes with the first frame drawn, once the whole window is laid out.
        if (!available && w > 0 && h > 0) view.post { firstFrame() }
    }

    @Implementation
    protected fun setSurfaceTextureListener(listener: TextureView.SurfaceTextureListener?) {
        reflector(Real::class.java, view).setSurfaceTextureListener(listener)
        if (listener != null && view.surfaceTexture == null && view.width > 0 && view.height > 0) view.post { firstFrame() }
    }

    /** The first frame drawn: the view gets its surface and tells its listener. */
    private fun firstFrame() {
        if (view.surfaceTexture != null) return
        val texture = SurfaceTexture(false)
        view.setSurfaceTexture(texture)
        view.surfaceTextureListener?.onSurfaceTextureAvailable(texture, view.width, view.height)
    }
}

@Implements(Surface::class)
class ShadowFileSurface : ShadowNativeSurface() {
    @RealObject
    private lateinit var surface: Surface
    private var texture: SurfaceTexture? = null

    @Volatile
    private var released = false

    @ForType(Surface::class)
    private interface Real {
        @Direct
        fun isValid(): Boolean
    }

    @Implementation
    protected fun __constructor__(texture: SurfaceTexture) {
        this.texture = texture
        Shadow.invokeConstructor(Surface::class.java, surface, ClassParameter.from(SurfaceTexture::class.java, texture))
    }

    @Implementation
    protected fun isValid(): Boolean = (texture != null && !released) || reflector(Real::class.java, surface).isValid()

    @Implementation
    override fun release() {
        released = true
        super.release()
    }
}

@Implements(YuvImage::class)
class ShadowYuvJpeg {
    @RealObject
    private lateinit var image: YuvImage

    @Implementation
    protected fun compressToJpeg(rectangle: Rect, quality: Int, stream: OutputStream): Boolean {
        if (image.yuvFormat != ImageFormat.NV21 || image.strides[0] != image.width) return false
        check(OpenCVLoader.initDebug()) { "OpenCV could not be loaded" }
        val nv21 = Mat(image.height * 3 / 2, image.width, CvType.CV_8UC1)
        nv21.put(0, 0, image.yuvData)
        val bgr = Mat()
        Imgproc.cvtColor(nv21, bgr, Imgproc.COLOR_YUV2BGR_NV21)
        val part = bgr.submat(rectangle.top, rectangle.bottom, rectangle.left, rectangle.right)
        val jpeg = MatOfByte()
        if (!Imgcodecs.imencode(".jpg", part, jpeg, MatOfInt(Imgcodecs.IMWRITE_JPEG_QUALITY, quality))) return false
        stream.write(jpeg.toArray())
        return true
    }
}

@Implements(MediaCodec::class)
class ShadowFileMediaCodec : ShadowMediaCodec() {
    companion object {
        /**
         * An input surface for the recorder, of the platform's persistent kind (MediaRecorder.setInputSurface
         * takes no other); the frames sent to it are not encoded.
         */
        @JvmStatic
        @Implementation
        fun createPersistentInputSurface(): Surface =
            Class.forName("android.media.MediaCodec\$PersistentSurface").getDeclaredConstructor()
                .apply { isAccessible = true }.newInstance() as Surface
    }
}
