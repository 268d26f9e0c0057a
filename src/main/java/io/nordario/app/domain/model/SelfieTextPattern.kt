package io.nordario.app.domain.model

/**
 * セルフィーの読み上げテキスト
 */
data class SelfieTextPattern(
    val texts: List<String>,
)
