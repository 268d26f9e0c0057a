package io.nordario.app.domain.repository

import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.nfc.jpki.ItrustEkycResidenceCard

import java.io.File

/**
 * 在留カードのICチップ読み取りのレポジトリ
 */
interface ResidenceCardIcChipReadingRepository {
    /**
     * 在留カードの読み取りセッションを開始する
     *
     * @param id 在留カードの読み取り認証トークン
     */
    suspend fun startResidenceCardIcChipReading(id: String)

    /**
     * 在留カードの種類を送信する
     *
     * @param id 在留カードの読み取り認証トークン
     * @param idDocumentType 在留カードを判別するタイプ
     */
    suspend fun submitResidenceCardIcChipReadingType(id: String, idDocumentType: IdDocumentType)

    /**
     * 在留カードのICチップ読み取り結果を送信する
     *
     * @param id 在留カードの読み取り認証トークン
     * @param frontFile 表面のファイル
     * @param backFile 裏面のファイル
     * @param itrustEkycResidenceCard ICチップから読み取った在留カード情報
     */
    suspend fun submitResidenceCardIcChipReading(
        id: String,
        frontFile: File,
        backFile: File,
        itrustEkycResidenceCard: ItrustEkycResidenceCard
    )

    /**
     * 在留カードの読み取りセッションを完了する
     *
     * @param id 在留カードの読み取り認証トークン
     */
    suspend fun completeResidenceCardIcChipReading(id: String)
}
