/*
 * Part of the camera stand-in (stubs/camera, see FileCamera): one frame of a file camera, an
 * android.media.Image whose planes hold the frame's bytes (YUV_420_888 planes, or one JPEG plane).
 */
package stubs.camera

import android.media.Image
import java.nio.ByteBuffer

class FileImage(
    private val format: Int,
    private val width: Int,
    private val height: Int,
    private val timestamp: Long,
    private val planes: List<FilePlane>,
) : Image() {
    @Volatile
    var closed = false
        private set

    class FilePlane(private val buffer: ByteBuffer, private val rowStride: Int, private val pixelStride: Int) : Plane() {
        override fun getRowStride() = rowStride
        override fun getPixelStride() = pixelStride
        override fun getBuffer(): ByteBuffer = buffer
    }

    override fun getFormat() = format
    override fun getWidth() = width
    override fun getHeight() = height
    override fun getTimestamp() = timestamp
    override fun getTransform() = 0
    override fun getScalingMode() = 0
    override fun getPlanes(): Array<Plane> {
        check(!closed) { "Image is already closed" }
        return planes.toTypedArray()
    }

    override fun close() {
        closed = true
    }
}
