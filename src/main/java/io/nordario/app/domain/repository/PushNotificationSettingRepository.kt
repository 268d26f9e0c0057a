package io.nordario.app.domain.repository

import io.nordario.app.domain.model.DeviceToken

/**
 * プッシュ通知の送信設定のレポジトリ
 */
interface PushNotificationSettingRepository {
    /**
     * デバイストークンを更新する
     *
     * @param deviceToken デバイストークン
     */
    suspend fun updateDeviceToken(deviceToken: DeviceToken)

    /**
     * デバイストークンを削除する
     */
    suspend fun deleteDeviceToken()
}
