package io.nordario.app.domain.repository

import io.nordario.app.domain.model.oidc.OidcAgreement
import io.nordario.app.domain.model.oidc.OidcTransaction

/**
 * OIDCトランザクション認証のレポジトリ
 */
interface OidcTransactionAuthenticationRepository {
    /**
     * OIDCとトランザクションセッションを取得する
     *
     * @param id チケットID
     * @return OIDC Transaction
     */
    suspend fun start(id: String): OidcTransaction

    /**
     * OIDCとトランザクションに同意を送信する
     *
     * @param id トランザクションセッションID
     */
    suspend fun submitConsent(id: String)

    /**
     * OIDCとトランザクションに拒否を送信する
     *
     * @param id トランザクションセッションID
     */
    suspend fun submitDissent(id: String)

    /**
     * OIDCとトランザクションに暗証番号を送信する
     *
     * @param id トランザクションセッションID
     * @param pin 暗証番号
     */
    suspend fun submitPin(transactionId: String, pin: String)

    /**
     * サービスコンテキストであるアグリメントIDを取得する
     *
     * @param id トランザクションセッションID
     * @return OIDC agreement（アグリメント）
     */
    suspend fun getAgreement(id: String): OidcAgreement

    /**
     * トランザクションの使用者認証を送信する
     *
     * @param id トランザクションセッションID
     * @return 使用者役割のID
     */
    suspend fun userAuthentication(id: String): String

    /**
     * OIDCとトランザクションを完了にする
     *
     * @param id トランザクションセッションID
     */
    suspend fun complete(id: String)
}
