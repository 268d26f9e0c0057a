package io.nordario.app.domain.model

/**
 * OAuthの結果
 */
data class OAuthResult(
    /**
     * 認証情報
     */
    val value: OAuthResultValue?
)
