package io.nordario.app.domain.repository

import io.nordario.app.domain.model.AuthenticationMethodType
import io.nordario.app.domain.model.SubmittedService
import io.nordario.app.domain.model.SubmittedServiceSubmissionInformation
import io.nordario.app.domain.model.SubmittedServiceVerification
import io.nordario.app.domain.model.VerificationSubmissionToken

/**
 * ログイン済み使用者アカウントのレポジトリ
 */
interface LoggedInUserRepository {
    /**
     * 入力されたクエリに基づき、全ての提出済みサービスを取得する。
     *
     * @return 提出済みサービス
     */
    suspend fun fetchServices(): List<SubmittedService>

    /**
     * 入力されたクエリに基づき、指定された提出済みサービスを取得する。
     *
     * @param id 本人性確認済み提出済みサービス識別子
     * @return 提出済みサービス
     */
    suspend fun fetchService(id: String): SubmittedService

    /**
     * 入力されたクエリに基づき、指定された提出済みサービスの本人性確認サービス提出情報を取得する。
     *
     * @param id 本人性確認済み提出済みサービス識別子
     * @return 本人性確認サービス提出情報
     */
    suspend fun fetchServiceSubmissionInformation(id: String): SubmittedServiceSubmissionInformation

    /**
     * 入力されたクエリに基づき、提出済みサービスの本人性確認済の提出情報を取得する。
     *
     * @param id 本人性確認済み提出済みサービス識別子
     * @return 本人性確認済みの提出情報
     */
    suspend fun fetchServiceVerifications(id: String): List<SubmittedServiceVerification>

    /**
     * 本人性確認の提出のためのトークンを取得する。
     *
     * @param authenticationMethodType 本人性確認する使用者アカウント対象の認証方法
     * @return 本人性確認の提出のためのトークン情報
     */
    suspend fun fetchVerificationSubmissionInformationToken(type: AuthenticationMethodType): VerificationSubmissionToken

    /**
     * QRコード不要の認証タイプを取得する
     *
     * @return 認証タイプリスト
     *
     */
    suspend fun fetchAuthenticationMethodTypeForNoQrCode(): List<AuthenticationMethodType>
}
