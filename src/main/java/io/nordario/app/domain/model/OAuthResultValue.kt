/*
 * The two outcomes of an OAuth flow: success or failure.
 */
package io.nordario.app.domain.model

/**
 * OAuthの結果の値
 */
enum class OAuthResultValue {
    SUCCEEDED,
    FAILED,
}
