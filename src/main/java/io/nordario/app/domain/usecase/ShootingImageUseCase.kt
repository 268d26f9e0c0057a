/*
 * Declares suspending calls that save a bitmap under a name, save one to a cache directory, load
 * one by path, and delete all.
 */
package io.nordario.app.domain.usecase

import android.graphics.Bitmap
import java.io.File

/**
 * 撮影画像の保存・読み込み・削除
 */
interface ShootingImageUseCase {
    suspend fun deleteAll()

    suspend fun loadBitmap(path: String): Bitmap

    suspend fun save(bitmap: Bitmap, imageFileName: String): File

    suspend fun saveToCacheDir(bitmap: Bitmap, fileName: String): File
}
