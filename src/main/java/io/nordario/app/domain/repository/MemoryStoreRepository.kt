package io.nordario.app.domain.repository

/**
 * メモリストアレポジトリ
 */
interface MemoryStoreRepository : CommonDataStoreRepository {
    /**
     * 本人性確認済み状態APPの使用者アカウントIDを取得する
     *
     * @return 本人性確認済み状態APPの使用者アカウントID
     */
    suspend fun getIdForApp(): String
}
