package io.nordario.app.domain.repository

import java.net.URI

/**
 * 中間画面からの戻り値（戻り先のアドレス）のレポジトリ
 */
interface ReturnUriOnCompleteRepository {
    /**
     * CustomTabからの戻り値を解析して戻り先のアドレスを取得する
     *
     * @param uri CustomTabからの戻り値
     * @return 戻り先のアドレス
     */
    fun parseReturnUri(uri: URI): URI?
}
