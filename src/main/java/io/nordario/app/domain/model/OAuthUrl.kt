package io.nordario.app.domain.model

/**
 * OAuthの認証URL
 */
data class OAuthUrl(
    val url: String,
)
