package io.nordario.app.infrastructure.datasource.storage

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.nordario.app.domain.repository.ShootingImageStorageRepository
import io.nordario.app.library.common.analyzer.CrashReporter
import io.nordario.app.library.common.timber.Timber
import java.io.File
import java.io.FileOutputStream
import java.util.Base64
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Keeps shooting images as "<filename>.jpeg" in app-private storage. Each subclass decides how
 * deleteAll clears them.
 */
abstract class AbstractStorageDataStore(
    private val app: Application,
    private val dispatcher: CoroutineDispatcher,
) : ShootingImageStorageRepository {

    override suspend fun save(bitmap: Bitmap, filename: String) {
        return withContext(dispatcher) {
            val targetDir = app.filesDir
            val jpegFile = targetDir.findShootingImage(filename)
            jpegFile.saveBitmap(
                bitmap,
                targetDir = targetDir
            )
        }
    }

    override suspend fun saveToCacheDir(bitmap: Bitmap, filename: String) {
        return withContext(dispatcher) {
            val targetDir = app.cacheDir
            val jpegFile = targetDir.findShootingImage(filename)
            jpegFile.saveBitmap(
                bitmap,
                targetDir = targetDir
            )
        }
    }

    override suspend fun saveToCacheDir(base64Data: String, filename: String) {
        return withContext(dispatcher) {
            val targetDir = app.cacheDir
            val jpegFile = targetDir.findShootingImage(filename)
            // The basic Base64 decoder rejects line breaks and invalid characters with
            // IllegalArgumentException. The decoded bytes are written unchanged despite the .jpeg
            // name.
            jpegFile.saveByteArray(
                Base64.getDecoder().decode(base64Data),
                targetDir = targetDir
            )
        }
    }

    private fun File.saveBitmap(bitmap: Bitmap, targetDir: File): File {
        // FileOutputStream truncates an existing file, so saving under the same name replaces the
        // earlier image. JPEG quality is 85 of 100.
        FileOutputStream(this).use { fOut ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fOut)
        }
        Timber.i("saved shooting image=$this")

        // listFiles returns null when the directory cannot be read, and the crash reporter is then
        // left unchanged. Otherwise it gets every file in the directory, not just this image.
        targetDir.listFiles()?.let { files ->
            CrashReporter.setCapturedImages(files)
        }
        return this
    }

    private fun File.saveByteArray(byteArray: ByteArray, targetDir: File): File {
        FileOutputStream(this).use { fOut ->
            fOut.write(byteArray)
        }
        Timber.i("saved shooting image=$this")

        targetDir.listFiles()?.let { files ->
            CrashReporter.setCapturedImages(files)
        }
        return this
    }

    override suspend fun loadBitmap(filename: String): Bitmap {
        return withContext(dispatcher) {
            // Reads only from filesDir, so images saved with saveToCacheDir are not found here. A
            // missing file throws FileNotFoundException.
            val jpegFile = app.filesDir.findShootingImage(filename)
            jpegFile.inputStream().use { fIn ->
                BitmapFactory.decodeStream(fIn)
            }
        }
    }

    private fun File.findShootingImage(filename: String): File {
        // The suffix is always appended, so "front" becomes "front.jpeg". Callers pass the name
        // without it.
        return File(this, "${filename}$JPEG_SUFFIX")
    }

    companion object {
        private const val JPEG_SUFFIX = ".jpeg"
    }
}
