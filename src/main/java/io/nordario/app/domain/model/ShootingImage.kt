/*
 * Models the submitted images as a sealed hierarchy, so a when over it can be exhaustive. The
 * choices are a front image with optional back and thickness, one face image, a list of
 * sub-document images, or individual-number images in a nested sealed class.
 */
package io.nordario.app.domain.model

import java.io.File

/**
 * 提出する撮影画像
 */
sealed class ShootingImage {

    /**
     * 表面・裏面・厚みの画像
     */
    data class FrontBackThicknessShootingImage(
        val frontImage: File,
        val backImage: File?,
        val thicknessImage: File?,
    ) : ShootingImage()

    /**
     * 顔画像
     */
    data class FaceShootingImage(
        val faceImage: File,
    ) : ShootingImage()

    /**
     * 補助書類の画像
     */
    data class SubDocumentShootingImage(
        val images: List<File>,
    ) : ShootingImage()

    /**
     * マイナンバー書類の画像
     */
    sealed class IndividualNumberDocumentShootingImage : ShootingImage() {
        data class FrontBackShootingImage(
            val images: List<File>,
        ) : IndividualNumberDocumentShootingImage()
    }
}
