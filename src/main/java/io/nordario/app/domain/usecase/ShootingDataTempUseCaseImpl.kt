/*
 * Keeps the shooting data in the memory store under the ShootingData key, so it outlives the
 * screen that took it and is shared by every user of the store.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.DataStoreKey
import io.nordario.app.domain.model.DataStoreKeyValue
import io.nordario.app.domain.model.ShootingDataWrapper
import io.nordario.app.domain.repository.MemoryStoreRepository

class ShootingDataTempUseCaseImpl(
    private val memoryStoreRepository: MemoryStoreRepository,
) : ShootingDataTempUseCase {
    /**
     * Reading does not remove the value, so it can be read more than once. A missing or
     * differently typed entry throws IllegalStateException.
     */
    override fun get(): ShootingDataWrapper =
        memoryStoreRepository.get(DataStoreKey.ShootingData) as? ShootingDataWrapper
            ?: throw IllegalStateException("一時保存した撮影画像がありません")

    override fun put(shootingData: ShootingDataWrapper) {
        memoryStoreRepository.put(DataStoreKeyValue.ShootingDataValue(shootingData))
    }
}
