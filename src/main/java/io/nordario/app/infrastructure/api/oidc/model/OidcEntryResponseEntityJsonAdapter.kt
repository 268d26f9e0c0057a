/*
 * Converts an OidcEntryResponseEntity to and from a JSON object with a transaction id string and
 * two boolean flags, all required. Keys may arrive in any order; fromJson fills nullable locals,
 * skips unknown keys with their values and builds the entity after the object closes, while toJson
 * writes the three keys in a fixed order.
 */
package io.nordario.app.infrastructure.api.oidc.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.nordario.app.infrastructure.api.MoshiClassAdapters
import io.nordario.app.infrastructure.api.StringUtils
import com.squareup.moshi.internal.Util as JsonExceptions

internal class OidcEntryResponseEntityJsonAdapter(
        moshi: Moshi
) : JsonAdapter<OidcEntryResponseEntity>() {

  /**
   * Each key's position is the index matched by the when in fromJson: 0 for the id, 1 and 2 for
   * the flags.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("oidc_auth_transaction_id",
      "qr_code_pin_confirmation_required", "agreement_required")

  private val stringAdapter: JsonAdapter<String> = MoshiClassAdapters.adapter<String>(moshi,
      String::class.java, "oidcAuthTransactionId", "adapter(...)")

  /**
   * A single Boolean adapter serves both flags since they share a type; the field name passed here
   * names only the first of them.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = MoshiClassAdapters.adapter<Boolean>(moshi,
      Boolean::class.java, "qrCodePinConfirmationRequired", "adapter(...)")

  /**
   * For {"oidc_auth_transaction_id":"t","agreement_required":false}, the id and agreementRequired
   * are set, but qrCodePinConfirmationRequired stays null, so missingProperty is thrown for it
   * after endObject. A JSON null for any of the three throws unexpectedNull at once, and false is
   * kept as a real value, not treated as absent.
   */
  override fun fromJson(reader: JsonReader): OidcEntryResponseEntity {
    var oidcAuthTransactionId: String? = null
    var qrCodePinConfirmationRequired: Boolean? = null
    var agreementRequired: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> oidcAuthTransactionId = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                "oidcAuthTransactionId", "oidc_auth_transaction_id", reader)
        1 -> qrCodePinConfirmationRequired = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                "qrCodePinConfirmationRequired", "qr_code_pin_confirmation_required", reader)
        2 -> agreementRequired = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                "agreementRequired", "agreement_required", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OidcEntryResponseEntity(
        oidcAuthTransactionId = oidcAuthTransactionId ?:
            throw JsonExceptions.missingProperty("oidcAuthTransactionId", "oidc_auth_transaction_id", reader),
        qrCodePinConfirmationRequired = qrCodePinConfirmationRequired ?:
            throw JsonExceptions.missingProperty("qrCodePinConfirmationRequired",
                    "qr_code_pin_confirmation_required", reader),
        agreementRequired = agreementRequired ?: throw JsonExceptions.missingProperty("agreementRequired",
                "agreement_required", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OidcEntryResponseEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("oidc_auth_transaction_id")
    stringAdapter.toJson(writer, value_.oidcAuthTransactionId)
    writer.name("qr_code_pin_confirmation_required")
    booleanAdapter.toJson(writer, value_.qrCodePinConfirmationRequired)
    writer.name("agreement_required")
    booleanAdapter.toJson(writer, value_.agreementRequired)
    writer.endObject()
  }

  override fun toString(): String = StringUtils.buildString(45,
      "GeneratedJsonAdapter(OidcEntryResponseEntity)","toString(...)")
}
