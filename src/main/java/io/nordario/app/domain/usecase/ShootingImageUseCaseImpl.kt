/*
 * Passes each image storage operation straight to ShootingImageStorageRepository. Loading, saving
 * to the default location or to the cache directory, and deleting all shooting images therefore
 * behave exactly as the repository implements them.
 */
package io.nordario.app.domain.usecase

import android.graphics.Bitmap
import io.nordario.app.domain.repository.ShootingImageStorageRepository
import java.io.File

class ShootingImageUseCaseImpl(
    private val shootingImageStorageRepository: ShootingImageStorageRepository
) : ShootingImageUseCase {
    override suspend fun deleteAll() {
        shootingImageStorageRepository.deleteAll()
    }

    override suspend fun loadBitmap(path: String): Bitmap {
        return shootingImageStorageRepository.loadBitmap(path)
    }

    /**
     * Returns the File that the repository reports as written, and passes fileName through
     * unchanged.
     */
    override suspend fun save(bitmap: Bitmap, fileName: String): File {
        return shootingImageStorageRepository.save(bitmap, fileName)
    }

    override suspend fun saveToCacheDir(bitmap: Bitmap, fileName: String): File {
        return shootingImageStorageRepository.saveToCacheDir(bitmap, fileName)
    }
}
