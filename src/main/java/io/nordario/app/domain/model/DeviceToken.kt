package io.nordario.app.domain.model

/**
 * デバイストークン
 *
 * @property token トークン
 *
 */
data class DeviceToken(
    // トークン
    val token: String,
)
