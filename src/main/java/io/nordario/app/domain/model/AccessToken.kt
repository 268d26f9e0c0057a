package io.nordario.app.domain.model

import java.io.Serializable

/**
 * アクセストークンを表すデータクラス。
 * アクセストークンは [value] で取得できる。
 */
data class AccessToken(
    val value: String
) : Serializable
