/*
 * Part of the camera stand-in (stubs/camera, see FileCamera): the phone's video encoder and player, which
 * the host lacks (Robolectric's MediaRecorder writes nothing and its VideoView never prepares).
 * - ShadowFileMediaRecorder: between start() and stop(), the frames that the file camera's session sends to
 *   the recorder's input surface are written to the output file, turned by the orientation hint, at the
 *   recorder's frame rate. This host's OpenCV writes only Motion JPEG in AVI, so the file holds that under
 *   the name the app gives it. stop() throws when no frame came, as MediaRecorder does; once written, the
 *   file's duration and video track are registered with Robolectric's MediaPlayer and MediaMetadataRetriever.
 * - ShadowFileVideoView: a VideoView given a video opens a MediaPlayer on it and tells its listeners when it
 *   is prepared (with the player's duration) or fails, as the platform's VideoView does once it shows.
 */
package stubs.camera

import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.view.Surface
import android.widget.VideoView
import java.io.File
import java.util.Collections
import java.util.IdentityHashMap
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.MatOfByte
import org.opencv.core.Size
import org.opencv.imgcodecs.Imgcodecs
import org.opencv.videoio.VideoWriter
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowVideoView
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

@Implements(MediaRecorder::class)
class ShadowFileMediaRecorder : ShadowMediaRecorder() {
    @RealObject
    private lateinit var recorder: MediaRecorder
    private var input: Surface? = null
    private var orientation = 0
    private var writer: VideoWriter? = null
    private var started = 0L
    private var written = 0L

    @ForType(MediaRecorder::class)
    private interface Real {
        @Direct
        fun setInputSurface(surface: Surface)
    }

    @Implementation
    protected fun setInputSurface(surface: Surface) {
        reflector(Real::class.java, recorder).setInputSurface(surface)
        input = surface
    }

    @Implementation
    protected fun setOrientationHint(degrees: Int) {
        orientation = degrees
    }

    private val fps: Int get() = videoFrameRate.takeIf { it > 0 } ?: 30
    private val temp: File get() = File("$outputPath.avi")

    @Implementation
    override fun start() {
        super.start()
        input?.let { recording[it] = this }
        started = System.nanoTime()
    }

    /** The frame the camera sends to the input surface now, as the sensor gives it (a JPEG of the recorder's video size). */
    @Synchronized
    fun receive(jpeg: ByteArray) {
        if (state != ShadowMediaRecorder.STATE_RECORDING) return
        val frame = Imgcodecs.imdecode(MatOfByte(*jpeg), Imgcodecs.IMREAD_COLOR)
        if (frame.empty()) return
        when (orientation) {
            90 -> Core.rotate(frame, frame, Core.ROTATE_90_CLOCKWISE)
            180 -> Core.rotate(frame, frame, Core.ROTATE_180)
            270 -> Core.rotate(frame, frame, Core.ROTATE_90_COUNTERCLOCKWISE)
        }
        val out = writer ?: VideoWriter(temp.path, VideoWriter.fourcc('M', 'J', 'P', 'G'), fps.toDouble(), Size(frame.cols().toDouble(), frame.rows().toDouble()))
            .also { check(it.isOpened) { "no video writer for ${temp.path}" }; writer = it }
        // A constant frame rate: the frame is held until the next one comes.
        val due = (System.nanoTime() - started) * fps / 1_000_000_000L + 1
        while (written < due) {
            out.write(frame)
            written++
        }
    }

    @Implementation
    @Synchronized
    override fun stop() {
        input?.let { recording.remove(it) }
        super.stop()
        val out = writer ?: throw IllegalStateException("stop failed: no frame was recorded")
        out.release()
        writer = null
        val file = File(outputPath)
        check(temp.renameTo(file)) { "could not write $file" }
        val duration = (written * 1000 / fps).toInt()
        for (source in listOf(file.path, Uri.fromFile(file).toString()).map(DataSource::toDataSource)) {
            ShadowMediaPlayer.addMediaInfo(source, ShadowMediaPlayer.MediaInfo(duration, 0))
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes")
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, duration.toString())
        }
    }

    @Implementation
    override fun release() {
        input?.let { recording.remove(it) }
        synchronized(this) { writer?.release(); writer = null }
        super.release()
    }

    companion object {
        private val recording: MutableMap<Surface, ShadowFileMediaRecorder> = Collections.synchronizedMap(IdentityHashMap())

        /** The recorder now recording what [surface] receives, if any. */
        fun recordingOn(surface: Surface): ShadowFileMediaRecorder? = recording[surface]
    }
}

@Implements(VideoView::class)
class ShadowFileVideoView : ShadowVideoView() {
    @RealObject
    private lateinit var view: VideoView
    private var player: MediaPlayer? = null

    @Implementation
    override fun setVideoURI(uri: Uri) {
        super.setVideoURI(uri)
        player?.release()
        player = MediaPlayer().apply {
            setOnPreparedListener { onPreparedListener?.onPrepared(it) }
            setOnErrorListener { mp, what, extra -> onErrorListener?.onError(mp, what, extra) ?: true }
            try {
                setDataSource(view.context, uri)
                prepareAsync()
            } catch (e: Exception) {
                onErrorListener?.onError(this, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
            }
        }
    }

    @Implementation
    override fun stopPlayback() {
        super.stopPlayback()
        player?.release()
        player = null
    }
}
