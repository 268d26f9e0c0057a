package io.nordario.app.domain.repository

import io.nordario.app.domain.model.AppVersion
import io.nordario.app.domain.model.auth.UserAuthentication
import io.nordario.app.domain.model.auth.UserAuthenticationChallenge
import io.nordario.app.domain.model.auth.UserRegistration
import io.nordario.app.domain.model.auth.UserRegistrationChallenge

/**
 * 本人性確認のためのidentityのレポジトリ
 */
interface IdentityRepository {
    /**
     * 使用者アカウント登録を送信する
     *
     * @param id 使用者アカウント登録トークン
     * @return 使用者アカウント登録チャレンジ
     */
    suspend fun sendUserRegistrations(id: String): UserRegistrationChallenge

    /**
     * 使用者アカウント登録完了を送信する
     *
     * @param id 使用者アカウント登録トークン
     * @param code 一時パスコード
     * @param token 使用者アカウント登録完了送信日時
     * @return 使用者アカウント登録結果
     */
    suspend fun sendUserRegistrationsCompletion(id: String, code: String, token: String): UserRegistration

    /**
     * 使用者アカウント認証を送信する
     *
     * @param id 使用者役割ID
     * @return 使用者アカウント認証チャレンジ
     */
    suspend fun sendUserAuthentications(id: String): UserAuthenticationChallenge

    /**
     * 使用者アカウント認証完了を送信する
     *
     * @param id 使用者アカウントにおける認証チャレンジID
     * @param code 一時パスコード
     * @param appVersion アプリバージョン
     * @return 使用者アカウント認証
     */
    suspend fun sendUserAuthenticationsCompletion(id: String, code: String, appVersion: AppVersion): UserAuthentication

    /**
     * 使用者アカウント削除
     *
     * ユーザーを無効にします。
     */
    suspend fun deleteUser()
}
