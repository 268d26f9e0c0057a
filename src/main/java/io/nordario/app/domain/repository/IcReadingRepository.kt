package io.nordario.app.domain.repository

import io.nordario.app.domain.model.DriversLicenseIc
import io.nordario.app.domain.model.IdDocumentType

/**
 * ICチップ読み取りのレポジトリ
 */
interface IcReadingRepository {
    /**
     * ICチップ読み取りセッションを開始する
     *
     * @param id ICチップ読み取りの認証トークン
     */
    suspend fun startIcChipReading(id: String)

    /**
     * 運転免許証の種類を送信する
     *
     * @param id ICチップ読み取りの認証トークン
     * @param idDocumentType 運転免許証を判別するタイプ
     */
    suspend fun submitIcChipReadingType(id: String, idDocumentType: IdDocumentType)

    /**
     * 運転免許証のICチップ読み取り結果を送信する
     *
     * @param id ICチップ読み取りの認証トークン
     * @param driversLicenseIc 運転免許証のICチップ
     */
    suspend fun submitIcChipReading(id: String, driversLicenseIc: DriversLicenseIc)

    /**
     * ICチップ読み取りセッションを完了する
     *
     * @param id ICチップ読み取りの認証トークン
     */
    suspend fun completeIcChipReading(id: String)
}
