package io.nordario.app.domain.repository

import io.nordario.app.domain.model.DataResult
import io.nordario.app.domain.model.PersonalInformation
import io.nordario.app.domain.model.auth.PersonalInformationAuthentication
import io.nordario.app.domain.model.auth.PersonalInformationAuthenticationChallenge

/**
 * 個人情報概要のレポジトリ
 */
interface PersonalInformationRepository {
    /**
     * 個人情報概要取得
     *
     * @return 個人情報概要
     */
    suspend fun fetchPersonalInformation(): DataResult<PersonalInformation>

    /**
     * 個人情報概要への認可に関するチャレンジを送信する
     *
     * @return 個人情報概要認可チャレンジ
     */
    suspend fun sendPersonalInformationAuthentication(): PersonalInformationAuthenticationChallenge

    /**
     * 個人情報概要への認証完了を送信する
     *
     * @param id 個人情報概要への認証チャレンジID
     * @param code 一時パスコード
     * @param token クライアント生成情報へ基づいた認証完了送信リクエストのトークン
     * @return 個人情報概要への認証
     */
    suspend fun sendPersonalInformationAuthenticationCompletion(
        id: String,
        code: String,
        token: String
    ): PersonalInformationAuthentication
}
