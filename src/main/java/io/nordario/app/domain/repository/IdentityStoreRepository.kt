package io.nordario.app.domain.repository

import io.nordario.app.domain.model.DataResult
import io.nordario.app.domain.model.auth.PersonalInformationAuthentication
import io.nordario.app.domain.model.auth.UserAuthentication
import io.nordario.app.domain.model.auth.UserRegistration

/**
 * アイデンティティのストアリポジトリ
 */
interface IdentityStoreRepository {
    /**
     * 使用者アカウント認証結果の保存
     *
     */
    fun save(userAuthentication: UserAuthentication)

    /**
     * 使用者アカウント登録結果の保存
     *
     */
    fun save(userRegistration: UserRegistration)

    /**
     * 個人情報概要への認証取得
     *
     */
    fun save(userAuthentication: PersonalInformationAuthentication)

    /**
     * 使用者役割IDの取得
     *
     * @return 使用者役割ID
     */
    suspend fun getUserId(): DataResult<String>

    /**
     * 全てのデータを削除する
     */
    fun deleteAll(): Boolean
}
