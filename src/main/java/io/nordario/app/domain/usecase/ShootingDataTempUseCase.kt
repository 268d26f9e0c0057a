/*
 * Holds one shooting result for a later process: put stores it and get reads it back.
 */
package io.nordario.app.domain.usecase

import io.nordario.app.domain.model.ShootingDataWrapper

/**
 * 後のプロセスで使う撮影画像の一時保存
 */
interface ShootingDataTempUseCase {
    /**
     * 保存した撮影画像。保存していなければ IllegalStateException。
     */
    fun get(): ShootingDataWrapper

    fun put(shootingData: ShootingDataWrapper)
}
