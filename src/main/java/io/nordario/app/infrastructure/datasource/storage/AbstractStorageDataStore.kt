package io.nordario.app.infrastructure.datasource.storage

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import io.nordario.app.domain.repository.ShootingImageStorageRepository
import io.nordario.app.library.common.analyzer.CrashReporter
import io.nordario.app.library.common.timber.Timber

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * ファイルを保存する.
 * Keeps shooting images as "<name>.jpeg" in app-private storage. Each subclass decides how
 * deleteAll clears them.
 */
abstract class AbstractStorageDataStore(
    private val application: Application,
    private val dispatcher: CoroutineDispatcher
) : ShootingImageStorageRepository {
    /**
     * Shooting フォルダに保存.
     */
    override suspend fun save(bitmap: Bitmap, name: String): File = withContext(dispatcher) {
        // Only this folder is read by loadBitmap and emptied by the shooting-image deletions.
        // Copies saved to the cache folder stay outside both.
        val dir = File(application.filesDir, "shooting").also { it.mkdirs() }
        val imageFile = dir.jpegFile(name)
        imageFile.saveBitmap(bitmap, dir)
    }

    /**
     * キャッシュフォルダに保存.
     */
    override suspend fun saveToCacheDir(bitmap: Bitmap, name: String): File = withContext(dispatcher) {
        val dir = File(application.cacheDir, "nordario_shooting").also { it.mkdirs() }
        val imageFile = dir.jpegFile(name)
        imageFile.saveBitmap(bitmap, dir)
    }

    /**
     * The name passed in is a file name that already carries its suffix (File.name of a saved
     * image).
     */
    override suspend fun loadBitmap(fileName: String): Bitmap = withContext(dispatcher) {
        val dir = File(application.filesDir, "shooting")
        val file = File(dir, fileName)

        // Throws if the file is missing or if its bytes are not a decodable image.
        FileInputStream(file).use { checkNotNull(BitmapFactory.decodeStream(it)) }
    }

    /**
     * BASE64エンコードした画像ファイルをキャッシュに保存する.
     *
     * @param imageBase64 BASE64文字列
     * @param name ファイル名
     * @return 保存したファイルのオブジェクト
     */
    override suspend fun saveToCacheDir(imageBase64: String, name: String): File = withContext(dispatcher) {
        val dir = File(application.cacheDir, "nordario_shooting").also { it.mkdirs() }
        val imageFile = dir.jpegFile(name)
        // Malformed Base64 throws IllegalArgumentException before any file is written.
        val binary: ByteArray = Base64.decode(imageBase64, Base64.DEFAULT)
        imageFile.saveBytes(binary, dir)
    }

    private fun File.jpegFile(name: String): File {
        // The suffix is always appended, so "front" becomes "front.jpeg". Callers pass the name
        // without it.
        return File(this, "${name}$JPEG_SUFFIX")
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

    private fun File.saveBytes(byteArray: ByteArray, targetDir: File): File {
        // The decoded bytes are written unchanged despite the .jpeg name.
        FileOutputStream(this).use { fOut ->
            fOut.write(byteArray)
        }
        Timber.i("saved shooting image=$this")

        targetDir.listFiles()?.let { files ->
            CrashReporter.setCapturedImages(files)
        }
        return this
    }

    companion object {
        private const val JPEG_SUFFIX = ".jpeg"
    }
}
