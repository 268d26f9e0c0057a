package io.nordario.app.domain.model

import io.nordario.app.domain.model.document.ShootingMode
import java.io.File

/**
 * 一時保存する撮影画像と、その撮影モード
 */
data class ShootingDataWrapper(
    val imageFile: File,
    val shootingMode: ShootingMode,
)
