package io.nordario.app.domain.model

/**
 * 書き込み用テキスト
 */
data class WritableTextPattern(
    val text: String,
)
