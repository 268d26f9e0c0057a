package io.nordario.app.domain.repository

import io.nordario.app.domain.model.Challenge
import io.nordario.app.domain.model.SignatureBase64Pair
import io.nordario.app.domain.model.TbsRawData

/**
 * Same steps as NordarioJpkiRepository, but submission carries only the signature pair, with no
 * personal information or My Number data.
 */
interface NordarioTisJpkiRepository {
    /**
     * 書類の提出
     */
    suspend fun submitNordarioTisJpkiDocuments(
        shootingId: String,
        signatureBase64Pair: SignatureBase64Pair,
    )

    /**
     * JPKIでの署名に使用する署名情報の生成
     */
    suspend fun fetchNordarioTisJpkiTbsRawData(shootingId: String): TbsRawData

    /**
     * Tis-Jpkiにおけるチャレンジ文字列の生成
     */
    suspend fun createNordarioTisJpkiChallenge(shootingId: String): Challenge

    /**
     * 撮影終了
     */
    suspend fun completeNordarioTisJpki(shootingId: String)

    /**
     * 撮影開始
     */
    suspend fun startNordarioTisJpki(shootingId: String)
}
