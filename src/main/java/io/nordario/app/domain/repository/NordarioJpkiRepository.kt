package io.nordario.app.domain.repository

import io.nordario.app.domain.model.Challenge
import io.nordario.app.domain.model.JpkiPersonalInformation
import io.nordario.app.domain.model.SignatureBase64Pair
import io.nordario.app.domain.model.TbsRawData
import io.nordario.app.domain.model.nfc.jpki.ItrustEkycMyNumber

/**
 * Every step is keyed by shootingId. fetchNordarioJpkiTbsRawData supplies the data to sign, and
 * itrustEkycMyNumber is nullable, so submission can go ahead without it.
 */
interface NordarioJpkiRepository {
    /**
     * JPKIでの署名に使用する署名情報の取得
     */
    suspend fun fetchNordarioJpkiTbsRawData(shootingId: String): TbsRawData

    /**
     * 書類の提出
     */
    suspend fun submitNordarioJpkiDocuments(
        shootingId: String,
        signatureBase64Pair: SignatureBase64Pair,
        jpkiPersonalInformation: JpkiPersonalInformation,
        itrustEkycMyNumber: ItrustEkycMyNumber?,
    )


    /**
     * チャレンジ文字列の生成
     */
    suspend fun createNordarioJpkiChallenge(shootingId: String): Challenge

    /**
     * 撮影終了
     */
    suspend fun completeNordarioJpki(shootingId: String)

    /**
     * 撮影開始
     */
    suspend fun startNordarioJpki(shootingId: String)
}
