/*
 * Stores captured bitmaps as files, loads them back by path, and clears what was stored, all as
 * suspend calls.
 */
package io.nordario.app.domain.repository

import android.graphics.Bitmap
import java.io.File

/**
 * saveToCacheDir is overloaded: one takes a Bitmap and a shootingId, the other a path and a file
 * name.
 */
interface ShootingImageStorageRepository {
    /**
     * 撮影した画像ファイルの保存
     */
    suspend fun saveToCacheDir(
        bitmap: Bitmap,
        shootingId: String,
    ): File

    /**
     * 画像の保存
     */
    suspend fun save(
        bitmap: Bitmap,
        fileName: String,
    ): File

    /**
     * bitmapの読み込み
     */
    suspend fun loadBitmap(path: String): Bitmap

    /**
     * キャッシュディレクトリへの保存
     */
    suspend fun saveToCacheDir(
        path: String,
        fileName: String,
    ): File

    suspend fun deleteAll()
}
