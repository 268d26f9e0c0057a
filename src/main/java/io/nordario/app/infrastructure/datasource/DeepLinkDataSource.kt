/*
 * Reads values out of deep-link URIs: each repository method asks parseFragmentParams for the
 * URI's key/value map and picks one key, token, return_url or oidc_auth_transaction_ticket_id.
 * parseQRCodeString first turns scanned text into a URI. Both it and parseReturnUri log and return
 * null when URI.create rejects the text, so callers get null both for an absent key and for
 * malformed input.
 */
package io.nordario.app.infrastructure.datasource

import io.nordario.app.domain.repository.OidcAuthTransactionTicketIdRepository
import io.nordario.app.domain.repository.ReturnUriOnCompleteRepository
import io.nordario.app.domain.repository.VerificationSubmissionInformationTokenRepository
import io.nordario.app.infrastructure.datasource.UriFragmentParser.parseFragmentParams
import io.nordario.app.library.common.timber.Timber

import java.net.URI

/**
 * ディープリンクから取り出した情報を処理するデータソース
 */
class DeepLinkDataSource() : VerificationSubmissionInformationTokenRepository,
  OidcAuthTransactionTicketIdRepository,
  ReturnUriOnCompleteRepository {

  override fun parseQRCodeString(qrCodeString: String): String? =
    qrCodeString.let {
      try {
        val uri = URI.create(it)
        parseURI(uri)
      } catch (e: IllegalArgumentException) {
        Timber.d("Failed to parse URL: '$it': $e")
        null
      }
    }

  override fun parseURI(uri: URI): String? =
    parseFragmentParams(uri)?.get("token")

  override fun parseReturnUri(uri: URI): URI? =
    try {
      // A missing map or key gives null without calling URI.create; only a return_url value that
      // is present but malformed reaches the catch.
      parseFragmentParams(uri)?.get("return_url")?.let { URI.create(it) }
    } catch (e: IllegalArgumentException) {
      Timber.d("Failed to parse return URL: '$uri': $e")
      null
    }

  override fun getOidcTicketId(uri: URI): String? =
    parseFragmentParams(uri)?.get("oidc_auth_transaction_ticket_id")
}
