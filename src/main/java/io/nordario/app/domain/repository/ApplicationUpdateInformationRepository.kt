package io.nordario.app.domain.repository

import io.nordario.app.domain.model.DataResult
import io.nordario.app.domain.model.ForceUpdateInformation

/**
 * アプリケーションアップデート情報のレポジトリ
 */
interface ApplicationUpdateInformationRepository {
    /**
     * アプリケーションアップデート指示を取得する
     *
     * @return アプリケーションアップデート指示結果
     */
    suspend fun fetchForceUpdateInformation(): DataResult<ForceUpdateInformation>
}
