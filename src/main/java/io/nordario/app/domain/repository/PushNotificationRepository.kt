package io.nordario.app.domain.repository

import io.nordario.app.domain.model.DeviceToken

/**
 * プッシュ通知のレポジトリ
 */
interface PushNotificationRepository {
    /**
     * 最新のプッシュ通知デバイスのトークンを取得する
     *
     * @return プッシュ通知デバイストークン
     */
    suspend fun getLatestDeviceToken(): DeviceToken
}
