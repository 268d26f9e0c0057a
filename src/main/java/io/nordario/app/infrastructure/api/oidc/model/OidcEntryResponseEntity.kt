/*
 * Holds the transaction id and two required flags of an OIDC entry response, bound to their
 * snake_case JSON keys by @Json.
 */
package io.nordario.app.infrastructure.api.oidc.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OidcEntryResponseEntity(
  @Json(name = "oidc_auth_transaction_id") val oidcAuthTransactionId: String,
  @Json(name = "qr_code_pin_confirmation_required") val qrCodePinConfirmationRequired: Boolean,
  @Json(name = "agreement_required") val agreementRequired: Boolean
)
