/*
 * Carries a nullable PIN, serialized under the JSON key pin.
 */
package io.nordario.app.infrastructure.api.oidc.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OidcTicketQrCodePinConfirmationRequestEntity(
  val pin: String?
)
