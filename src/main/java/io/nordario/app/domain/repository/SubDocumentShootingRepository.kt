/*
 * Declares the sub-document capture steps, each keyed by shootingId: start, submit the image, and
 * complete.
 */
package io.nordario.app.domain.repository

import io.nordario.app.domain.model.ShootingImage

/**
 * Submission accepts only the SubDocumentShootingImage subtype of ShootingImage.
 */
interface SubDocumentShootingRepository {
    /**
     * サブ書類画像等の提出
     */
    suspend fun submitSubDocuments(
        shootingId: String,
        subDocumentShootingImage: ShootingImage.SubDocumentShootingImage,
    )

    /**
     * サブ書類の撮影終了
     */
    suspend fun completeSubDocumentShooting(shootingId: String)

    /**
     * サブ書類の撮影開始
     */
    suspend fun startSubDocumentShooting(shootingId: String)
}
