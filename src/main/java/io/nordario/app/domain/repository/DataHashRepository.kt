package io.nordario.app.domain.repository

/**
 * データハッシュのレポジトリ
 */
interface DataHashRepository {
    /**
     * データハッシュを登録する
     */
    suspend fun registerDataHash(id: String, hash: String)
}
