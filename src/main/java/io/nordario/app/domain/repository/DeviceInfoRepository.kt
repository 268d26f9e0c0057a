package io.nordario.app.domain.repository

import io.nordario.app.domain.model.AppVersion
import io.nordario.app.domain.model.NotificationRegistrationStatus

/**
 * デバイス情報取得のレポジトリ
 */
interface DeviceInfoRepository {
    /**
     * アプリケーションの現在のバージョン情報を取得する
     *
     * @return アプリケーションバージョン
     */
    fun getCurrentAppVersion(): AppVersion

    /**
     * 通知の登録状況を取得する
     *
     * @return 通知の登録状況
     */
    suspend fun getNotificationStatus(): NotificationRegistrationStatus

    /**
     * 通知チャンネルを作成する
     */
    suspend fun createNotificationChannel()

    /**
     * NFCが利用可能か確認する
     *
     * @return true: 利用可能
     */
    fun isNfcAvailable(): Boolean

    /**
     * 通知権限取得が必要かどうか
     *
     * @return true: 必要
     */
    fun isPostPermissionRequired(): Boolean

    /**
     * 通知権限取得処理の要否を設定する
     *
     * @param required true: 必要
     */
    fun setPostPermissionRequired(required: Boolean)
}
