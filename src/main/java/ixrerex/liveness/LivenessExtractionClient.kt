package ixrerex.liveness

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect

import com.ixrerex.commons.camera.CameraUtils
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.camera.ImageData
import com.ixrerex.commons.camera.PreviewProperties
import com.ixrerex.commons.log.Log
import com.ixrerex.commons.log.LogUtils
import com.ixrerex.core.environment.CpuInfo
import com.ixrerex.core.environment.Environment
import com.ixrerex.core.models.AuthorizationModel
import com.ixrerex.jvision.jvcorejava.swig.ImageSource
import com.ixrerex.sdk.enums.IxrerexCredentialPart

import java.io.File
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Represents an extraction client which can be used in the liveness SDK.
 *
 * @param T The type of the image data that will be extracted.
 * @property context The application context.
 * @property imageClass The class representing the image data type.
 * @property sessionKey The session key used when saving frames.
 * @property compressFormat The compression format to be used for saving frames.
 * @property compressQuality The compression quality to be used for saving frames.
 * @property mimeType The MIME type of the extracted image data.
 * @property fileType The file type of the extracted image data.
 */
internal class LivenessExtractionClient<T : ImageData>(
    context: Context,
    val imageClass: Class<T>,
    val sessionKey: AuthorizationModel.SessionKey,
    val compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.WEBP,
    val compressQuality: Int = 95,
    val mimeType: String = "image/webp",
    val fileType: String = "WEBP",
) : ExtractionClient2<T> {
    private val dataDirectory = Environment.getDataDirectory(context)

    private var executor: ExecutorService? = null

    /**
     * Creates the image data for a frame and saves the frame to a temporary file in the background.
     *
     * @param imageSource  The image source to be used for extracting the frames.
     * @param previewProperties    The properties of the preview.
     * @param metadata  The metadata of the frame.
     * @param extractionArea        The rectangle used for extraction.
     *
     * @return The image data describing the file the frame is saved to.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun extract(
        imageSource: ImageSource,
        previewProperties: PreviewProperties,
        metadata: Frame.MetaData,
        extractionArea: Rect
    ): T {
        // The pool is created lazily on the first extract call.
        ensureExecutor()

        // Frames with the same timestamp map to the same file name.
        val fileName = String.format(Locale.ENGLISH, "tmp_%d", metadata.timeStamp)
        val file = File(dataDirectory, fileName)
        // T needs an accessible no-argument constructor, or this throws.
        val result: T = imageClass.newInstance()

        // The result is returned before the file is written. The path only holds data once the
        // background save finishes, and stays empty if that save fails or yields no bitmap.
        result.path = file.absolutePath
        result.size.width = imageSource.Width()
        result.size.height = imageSource.Height()
        result.mimeType = mimeType
        result.fileType = fileType
        result.timestamp = metadata.timeStamp

        // The returned future is ignored; saveFrame catches and logs its own errors.
        executor?.submit {
            runExtraction(this, imageSource, previewProperties, metadata, extractionArea, file)
        }

        return result
    }

    override fun shutdownExecutor(awaitTermination: Boolean) {
        // Without waiting, queued saves are dropped and running ones are interrupted.
        if (!awaitTermination) {
            executor?.shutdownNow()
            return
        }

        executor?.let { service ->
            service.shutdown()
            try {
                // Gives pending saves up to 20 seconds, then cancels whatever is left.
                if (!service.awaitTermination(20, TimeUnit.SECONDS)) {
                    service.shutdownNow()
                }
            } catch (e: InterruptedException) {
                service.shutdownNow()
                // Restores the interrupt flag that awaitTermination cleared.
                Thread.currentThread().interrupt()
            }
        }
    }

    private fun initExecutor() {
        // Any previous pool is stopped first, so at most one pool is owned.
        shutdownExecutor(false)
        // Uses half the CPU count, but at least 2: 8 cores give 4 threads, 2 cores give 2.
        executor =
            Executors.newFixedThreadPool((CpuInfo.getCpuCount() / 2).coerceAtLeast(MIN_THREAD_POOL_SIZE))
    }

    private fun ensureExecutor() {
        if (executor == null || executor?.isShutdown == true) {
            initExecutor()
        }
    }

    companion object {
       private const val MIN_THREAD_POOL_SIZE = 2

       private fun <T : ImageData> runExtraction(
            client: LivenessExtractionClient<T>,
            imageSource: ImageSource,
            previewProperties: PreviewProperties,
            metadata: Frame.MetaData,
            extractionRect: Rect,
            file: File
       ) {

            client.saveFrame(imageSource, previewProperties, metadata, extractionRect, file)
       }
    }

    private fun saveFrame(
        imageSource: ImageSource,
        previewProperties: PreviewProperties,
        metaData: Frame.MetaData,
        faceArea: Rect,
        destinationFile: File
    ) {
        try {
            val bitmap = CameraUtils.getBitmap(
                imageSource,
                previewProperties,
                metaData,
                faceArea
            )

            // A null bitmap means nothing is written for this frame.
            if (bitmap != null) {
                // A debug copy is dumped only when verbose logging is on.
                if (Log.isLogEnabledForLevel(Log.LogLevel.VERBOSE)) {
                    LogUtils.dumpImageInSubfolder(
                        bitmap,
                        "LivenessExtractionClient",
                        compressFormat,
                        compressQuality,
                        IxrerexCredentialPart.FACE.toString() + "_" + destinationFile.name
                    )
                }
                CameraUtils.saveBitmap(bitmap, destinationFile, compressFormat, compressQuality, sessionKey)
                // The bitmap is recycled after both the dump and the save.
                bitmap.recycle()
            }
        } catch (e: Exception) {
            Log.printStackTrace(e)
        } catch (e: OutOfMemoryError) {
            Log.printStackTrace(e)
            System.gc()
        }
    }
}
