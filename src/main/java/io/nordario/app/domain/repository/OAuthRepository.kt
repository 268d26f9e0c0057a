package io.nordario.app.domain.repository

import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.OAuthResult
import io.nordario.app.domain.model.OAuthUrl

/**
 *本人性確認OAuthのレポジトリ
 */
interface OAuthRepository {
    /**
     * 本人性確認の外部連携のURLを取得する
     *
     * @param id 本人性確認申請の同意後に受け取る認証トークン
     * @param type 書類種類
     * @return OAuth登録URL
     */
    suspend fun createOAuthUrl(id: String, type: IdDocumentType): OAuthUrl

    /**
     * 本人性確認を行う
     *
     * @param id 本人性確認申請の同意後に受け取る認証トークン
     */
    suspend fun startOAuth(id: String)

    /**
     * 本人性確認の外部連携の結果を取得する
     *
     * @param id 本人性確認申請の同意後に受け取る認証トークン
     * @return 外部連携の結果
     */
    suspend fun fetchOAuthResult(id: String): OAuthResult
}
