package io.nordario.app.domain.model

/**
 * ランダム性チェックのマーク指定
 */
data class MarkPattern(
    val marks: List<Int>,
)
