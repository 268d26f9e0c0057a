package io.nordario.app.domain.model

/**
 * プッシュ通知の登録状態
 */
data class NotificationRegistrationStatus(
    val setting: NotificationSetting,
    val isPostPermissionRequired: Boolean,
)
