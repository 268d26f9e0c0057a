package io.nordario.app.domain.repository

import java.net.URI

/**
 * OIDCのQRコードからチケットIDを取得するレポジトリ
 */
interface OidcAuthTransactionTicketIdRepository {
    /**
     * OIDCのQRコードからチケットIDを取得する
     *
     * @param uri QRコードから読み取ったURL
     * @return チケットID
     */
    fun getOidcTicketId(uri: URI): String?
}
