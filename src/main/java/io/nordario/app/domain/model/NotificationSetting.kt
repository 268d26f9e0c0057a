package io.nordario.app.domain.model

/**
 * push通知設定
 */
enum class NotificationSetting {
    /**
     * 設定済み
     */
    On,

    /**
     * 未設定
     */
    Off
}
