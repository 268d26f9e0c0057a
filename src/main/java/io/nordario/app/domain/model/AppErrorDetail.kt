package io.nordario.app.domain.model

import java.io.Serializable

/**
 * [AppError] の詳細。
 *
 * @property message エラーの説明
 * @property reason 元になった例外
 * @property errorParameters サーバーが返したパラメータエラー（各要素は "name" と "code" を持つ）
 * @property httpStatusCode HTTP ステータスコード（HTTP エラーのときのみ）
 */
data class AppErrorDetail(
    val message: String? = null,
    val reason: Throwable? = null,
    val errorParameters: List<Map<String, String>>? = null,
    val httpStatusCode: Int? = null,
) : Serializable
