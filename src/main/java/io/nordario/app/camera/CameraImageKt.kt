package io.nordario.app.camera

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

/**
 * Converts the image to NV21, compresses it to an in-memory JPEG at quality 80, decodes that, then
 * rotates. Any exception along the way, including a failed decode, yields null.
 */
fun Image.bitmap(rotation: Int): Bitmap? {
    val nv21Buffer = yuv420ThreePlanesToNV21()
    nv21Buffer.rewind()
    val nv21Image = ByteArray(nv21Buffer.limit())
    nv21Buffer.get(nv21Image, 0, nv21Image.size)
    try {
        val yuvImage = YuvImage(
            nv21Image,
            ImageFormat.NV21, width, height, null
        )

        val byteArrayOutputStream = ByteArrayOutputStream()
        yuvImage.compressToJpeg(
            Rect(0, 0, width, height), 80,
            byteArrayOutputStream
        )
        val bitmap = BitmapFactory.decodeByteArray(
            byteArrayOutputStream.toByteArray(),
            0,
            byteArrayOutputStream.size()
        )
        byteArrayOutputStream.close()
        return rotateBitmap(
            bitmap!!,
            rotation,
            flipX = false,
            flipY = false
        )
    } catch (e: Exception) {
        e.message
        return null
    }
}

/**
 * Rotates the bitmap by [rotationDegrees] and mirrors it as requested. The source bitmap is recycled
 * when a new bitmap was created.
 */
private fun rotateBitmap(bitmap: Bitmap, rotationDegrees: Int, flipX: Boolean, flipY: Boolean): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(rotationDegrees.toFloat())
    matrix.postScale(if (flipX) -1.0f else 1.0f, if (flipY) -1.0f else 1.0f)
    // createBitmap can hand back the source itself when nothing changes, for example at 0 degrees
    // with no flip, so only a distinct result lets the source be recycled.
    val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    if (rotatedBitmap != bitmap) {
        bitmap.recycle()
    }
    return rotatedBitmap!!
}

@SuppressLint("Assert")
fun Image.rgba(): Mat {
    val width = width
    val height = height
    val pixelStride = planes[1].pixelStride
    val rgbMat = Mat()
    // A chroma pixel stride of 2 means U and V are interleaved, so each chroma plane views pairs
    // of samples.
    if (pixelStride == 2) {
        assert(planes[0].pixelStride == 1)
        assert(planes[2].pixelStride == 2)
        val y = planes[0].buffer
        val yRowStride = planes[0].rowStride
        val uv1 = planes[1].buffer
        val uvRowStride = planes[1].rowStride
        val uv2 = planes[2].buffer
        val uvRowStride2 = planes[2].rowStride
        // These Mats wrap the plane buffers with their row strides as the step, so row padding is
        // skipped without copying.
        val yMat = Mat(height, width, CvType.CV_8UC1, y, yRowStride.toLong())
        val uvMat1 = Mat(height / 2, width / 2, CvType.CV_8UC2, uv1, uvRowStride.toLong())
        val uvMat2 = Mat(height / 2, width / 2, CvType.CV_8UC2, uv2, uvRowStride2.toLong())
        // The chroma plane that starts at the lower address holds the first byte of each pair: U
        // first is NV12, V first is NV21.
        val addr_diff = uvMat2.dataAddr() - uvMat1.dataAddr()
        if (addr_diff > 0) {
            Imgproc.cvtColorTwoPlane(yMat, uvMat1, rgbMat, Imgproc.COLOR_YUV2RGBA_NV12)
        } else {
            Imgproc.cvtColorTwoPlane(yMat, uvMat2, rgbMat, Imgproc.COLOR_YUV2RGBA_NV21)
        }
    } else {
        // Planar I420 layout: the full Y plane, then U, then V, each chroma plane a quarter of the
        // Y size. For 640x480 that is 307200 + 2 * 76800 = 460800 bytes.
        val yuvBytes = ByteArray(width * (height + height / 2))
        val y = planes[0].buffer
        val u = planes[1].buffer
        val v = planes[2].buffer
        var uvWidth: Int
        var uvHeight: Int
        var rowStride: Int
        var yPos = 0
        val yRowStride = planes[0].rowStride
        rowStride = yRowStride
        uvHeight = height
        uvWidth = width
        if (rowStride == uvWidth) {
            y.get(yuvBytes, 0, uvWidth * uvHeight)
            yPos = uvWidth * uvHeight
        } else {
            val padding = rowStride - uvWidth
            for (i in 0 until uvHeight) {
                y.get(yuvBytes, yPos, uvWidth)
                yPos += uvWidth
                // Padding is skipped only between rows, because the buffer may end right after the
                // last row's pixels and moving past its limit would throw.
                if (i < uvHeight - 1) {
                    y.position(y.position() + padding)
                }
            }
        }
        val chromaRowStride = planes[1].rowStride
        val chromaRowPadding = chromaRowStride - uvWidth / 2
        if (chromaRowPadding == 0) {
            // When the row stride of the chroma channels equals their width, we can copy
            // the entire channels in one go
            val chromaSize = uvHeight * uvWidth / 4
            u.get(yuvBytes, yPos, chromaSize)
            v.get(yuvBytes, yPos + chromaSize, chromaSize)
        } else {
            // Chroma planes are half the width and half the height, so each row copies width / 2
            // bytes.
            for (i in 0 until uvHeight / 2) {
                u.get(yuvBytes, yPos, uvWidth / 2)
                yPos += uvWidth / 2
                if (i < uvHeight / 2 - 1) {
                    u.position(u.position() + chromaRowPadding)
                }
            }
            for (i in 0 until uvHeight / 2) {
                v.get(yuvBytes, yPos, uvWidth / 2)
                yPos += uvWidth / 2
                if (i < uvHeight / 2 - 1) {
                    v.position(v.position() + chromaRowPadding)
                }
            }
        }
        // Y and chroma stacked as one single-channel Mat, 1.5 times the image height, which is the
        // shape COLOR_YUV2RGBA_I420 reads.
        val inputMat = Mat(height + height / 2, width, CvType.CV_8UC1)
        inputMat.put(0, 0, yuvBytes)
        Imgproc.cvtColor(inputMat, rgbMat, Imgproc.COLOR_YUV2RGBA_I420, 4)
    }
    return rgbMat
}

fun Mat.rotate(sensorOrientation: Int): Mat {
    // Rotates in place and returns the same Mat; a null code leaves it unchanged.
    toOpenCVRotateCode(sensorOrientation)?.also { code ->
        Core.rotate(this, this, code)
    }
    return this
}

/**
 * 180 maps to null, so no rotation is applied. Any value other than 0, 90, 180 or 270 is treated
 * like 90.
 */
fun toOpenCVRotateCode(sensorOrientation: Int): Int? =
    when (sensorOrientation) {
        90 -> Core.ROTATE_90_CLOCKWISE
        180 -> null
        270 -> Core.ROTATE_90_COUNTERCLOCKWISE
        0 -> Core.ROTATE_180
        else -> Core.ROTATE_90_CLOCKWISE
    }

/**
 * Check how [Image.getPlanes] are laid out in memory.
 * Are the V-U planes "overlapping"?
 */
private fun Image.areUVPlanesNV21(): Boolean {
    val width = width
    val imageSize = height * width
    val uBuffer = planes[1].buffer
    val vBuffer = planes[2].buffer
    val vBufferInitialPosition = vBuffer.position()
    val uBufferInitialLimit = uBuffer.limit()
    // Skip the first V value and drop the last U value, then compare what is left.
    vBuffer.position(vBufferInitialPosition + 1)
    uBuffer.limit(uBufferInitialLimit - 1)
    // In NV21 memory the V buffer is one byte ahead of the U buffer over the same bytes. For
    // 640x480 the interleaved V buffer holds 153599 bytes, which leaves 153598 (imageSize / 2 - 2)
    // after skipping one, and its contents must then equal the shortened U buffer.
    val areNV21 = vBuffer.remaining() == imageSize * 2 / 4 - 2 && vBuffer.compareTo(uBuffer) == 0
    // Restores position and limit so later reads see both buffers as they were.
    vBuffer.position(vBufferInitialPosition)
    uBuffer.limit(uBufferInitialLimit)
    return areNV21
}

private fun Image.yuv420ThreePlanesToNV21(): ByteBuffer {
    val planes = planes
    val width = width
    val height = height
    val imageSize = width * height
    // NV21 output holds Y followed by interleaved VU at half the Y size, for example 307200 +
    // 153600 bytes for 640x480.
    val out = ByteArray(imageSize + 2 * (imageSize / 4))
    if (areUVPlanesNV21()) {
        // Copy the Y values.
        planes[0].buffer[out, 0, imageSize]
        val uBuffer = planes[1].buffer
        val vBuffer = planes[2].buffer
        // Get the first V value from the V buffer, since the U buffer does not contain it.
        vBuffer[out, imageSize, 1]
        // Copy the first U value and the remaining VU values from the U buffer.
        uBuffer[out, imageSize + 1, 2 * imageSize / 4 - 1]
    } else {
        // Fallback to copying the UV values one by one, which is slower but also works.
        // Unpack Y.
        unpackPlane(planes[0], out, 0, 1)
        // Unpack U.
        unpackPlane(planes[1], out, imageSize + 1, 2)
        // Unpack V.
        unpackPlane(planes[2], out, imageSize, 2)
    }
    return ByteBuffer.wrap(out)
}

/** Unpack an image plane into a byte array.
 *
 * The input plane data will be copied in 'out', starting at 'offset' and every pixel will be
 * spaced by 'pixelStride'. Note that there is no row padding on the output.
 */
@TargetApi(19)
private fun Image.unpackPlane(plane: Image.Plane, out: ByteArray, offset: Int, pixelStride: Int) {
    val planeBuffer = plane.buffer
    planeBuffer.rewind()

    // Compute the size of the current plane.
    // We assume that it has the aspect ratio as the original image.
    val numRow = (planeBuffer.limit() + plane.rowStride - 1) / plane.rowStride
    if (numRow == 0) {
        return
    }
    // For a 4:2:0 chroma plane of a 640x480 image, 240 rows give a scale factor of 2 and 320
    // columns.
    val scaleFactor = height / numRow
    val numCol = width / scaleFactor

    // Extract the data in the output buffer.
    var outputPos = offset
    var rowStart = 0
    for (row in 0 until numRow) {
        var inputPos = rowStart
        for (col in 0 until numCol) {
            out[outputPos] = planeBuffer[inputPos]
            outputPos += pixelStride
            inputPos += plane.pixelStride
        }
        rowStart += plane.rowStride
    }
}
