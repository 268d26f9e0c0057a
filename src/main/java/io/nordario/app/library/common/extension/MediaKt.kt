/*
 * Builds file paths for captured photos and videos inside the app's private "shooting" directory,
 * and converts images between files, camera frames, bitmaps and Base64 JPEG text. Camera frames
 * are copied out of their first plane and closed, decoded with optional downsampling, then turned
 * by the shared rotate helper. That helper recycles its receiver, so after any real rotation only
 * the returned bitmap may be used.
 */
package io.nordario.app.library.common.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.Image
import android.net.Uri
import android.util.Base64
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.threeten.bp.LocalDateTime

private const val FILE_EXT = "mp4"

private const val PHOTO_EXT = ".jpg"

const val JPEG = ".jpeg"

const val SHOOTING_DIR = "shooting"

/**
 * The directory is created if missing, but the file itself is not; the name is the current local
 * date-time plus ".jpg".
 */
fun Context.createImageFile(): File {
    val storageDir = File(filesDir, SHOOTING_DIR)
    storageDir.mkdirs()
    val now = LocalDateTime.now().toString()
    return File(storageDir, "$now${PHOTO_EXT}")
}

fun Context.createVideoFile(): File {
    val storageDir = File(filesDir, SHOOTING_DIR)
    storageDir.mkdirs()
    // Milliseconds in the timestamp keep names distinct for videos started within the same second,
    // giving names shaped like VID_yyyy_MM_dd_HH_mm_ss_SSS.mp4.
    val timeStamp: String = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.US).format(Date())
    return File(storageDir, "VID_${timeStamp}.$FILE_EXT")
}

// Rotates the bitmap according to the EXIF orientation stored in the given file.
fun Bitmap.rotate(file: File): Bitmap {
    val orientation = ExifInterface(file)
        .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

    // Orientations other than the three plain rotations, such as mirrored ones, fall through and
    // leave the bitmap unchanged.
    val bitmap = when (orientation) {
        ExifInterface.ORIENTATION_NORMAL -> this
        ExifInterface.ORIENTATION_ROTATE_90 -> this.rotateBitmap(90F)
        ExifInterface.ORIENTATION_ROTATE_180 -> this.rotateBitmap(180F)
        ExifInterface.ORIENTATION_ROTATE_270 -> this.rotateBitmap(270F)
        else -> this
    }

    return bitmap
}

// Returns a rotated copy and recycles the original bitmap.
private fun Bitmap.rotateBitmap(degree: Float): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(degree)
    // Passing true applies filtering while rotating; a 90 or 270 degree turn swaps width and
    // height in the result.
    val bitmap = Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    recycle()
    return bitmap!!
}

/**
 * Only exactly 0 skips the copy; 360 still creates a new bitmap and recycles the receiver.
 */
fun Bitmap.rotateImage(degree: Float): Bitmap = if (degree == 0F)
    this
else
    rotateBitmap(degree)

fun Bitmap.toBase64(): String {
    val byteArrayOutputStream = ByteArrayOutputStream()
    // Full quality JPEG; Base64.DEFAULT also inserts line breaks into the output.
    this.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
    val byteArray = byteArrayOutputStream.toByteArray()
    return Base64.encodeToString(byteArray, Base64.DEFAULT)
}

fun Uri.toBitmap(): Bitmap {
    return BitmapFactory.decodeFile(this.path)
}

fun File.toBitmap(): Bitmap {
    return BitmapFactory.decodeFile(this.path)
}

fun Image.toBitmap(orientation: Int, inSampleSize: Int): Bitmap {
    // The bytes are copied before close() because the plane buffer belongs to the Image and is
    // released with it.
    val buffer: ByteBuffer = this.planes[0].buffer
    val remaining = buffer.remaining()
    val byteArray: ByteArray = ByteArray(remaining)
    buffer.get(byteArray)
    this.close()
    val options = BitmapFactory.Options()
    // With a value of 1 or less the image decodes at full size; 2 halves each side, e.g. 4000x3000
    // becomes 2000x1500.
    if (inSampleSize > 1) {
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(byteArray, 0, remaining, options)
        options.inSampleSize = inSampleSize
        options.inJustDecodeBounds = false
    }
    val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, remaining, options)
    // The orientation is read as degrees and applied clockwise.
    return bitmap!!.rotateImage(orientation.toFloat())
}
