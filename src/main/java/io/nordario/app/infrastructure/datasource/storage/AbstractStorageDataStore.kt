package io.nordario.app.infrastructure.datasource.storage

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import java.io.File
import java.io.FileInputStream

/**
 * ファイルを保存する.
 */
abstract class AbstractStorageDataStore(
    private val application: Application,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Shooting フォルダに保存.
     */
    suspend fun save(name: String, bitmap: Bitmap): File = withContext(dispatcher) {
        // Only this folder is read by loadBitmap and emptied by the shooting-image deletions.
        // Copies saved to the cache folder stay outside both.
        val dir = File(application.filesDir, "shooting").also { it.mkdirs() }
        val imageFile = dir.jpegFile(name)
        imageFile.saveBitmap(bitmap, dir)
    }

    /**
     * キャッシュフォルダに保存.
     */
    suspend fun saveToCacheDir(name: String, bitmap: Bitmap): File = withContext(dispatcher) {
        val dir = File(application.cacheDir, "nordario_shooting").also { it.mkdirs() }
        val imageFile = dir.jpegFile(name)
        imageFile.saveBitmap(bitmap, dir)
    }

    open suspend fun loadBitmap(fileName: String): Bitmap? = withContext(dispatcher) {
        val dir = File(application.filesDir, "shooting")
        val file = File(dir, fileName)

        // Throws if the file is missing, and returns null if its bytes are not a decodable image.
        BitmapFactory.decodeStream(FileInputStream(file))
    }

    /**
     * BASE64エンコードした画像ファイルをキャッシュに保存する.
     *
     * @param name ファイル名
     * @param imageBase64 BASE64文字列
     * @return 保存したファイルのオブジェクト
     */
    suspend fun saveToCacheDir(name: String, imageBase64: String): File = withContext(dispatcher) {
        val dir = File(application.cacheDir, "nordario_shooting").also { it.mkdirs() }
        val imageFile = dir.jpegFile(name)
        // Malformed Base64 throws IllegalArgumentException before any file is written.
        val binary: ByteArray = Base64.decode(imageBase64, Base64.DEFAULT)
        imageFile.saveBytes(binary, dir)
    }
}
