/*
 * Reads and writes OidcAgreementResponseEntity as a JSON object with the keys oidc_application,
 * claims and nordario_id_card. Each value goes to a per-type adapter that is fetched once from the
 * Moshi instance at construction. fromJson collects the three values in any key order and builds
 * the entity only after the object closes, so a missing key is reported only at that point. toJson
 * writes the three keys in a fixed order.
 */
package io.nordario.app.infrastructure.api.oidc.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.nordario.app.infrastructure.api.MoshiAdapters
import io.nordario.app.infrastructure.api.MoshiClassAdapters
import io.nordario.app.infrastructure.api.oidc.model.OidcAgreementResponseEntity.OidcApplication
import io.nordario.app.infrastructure.api.oidc.model.OidcAgreementResponseEntity.NordarioIdCard
import com.squareup.moshi.internal.Util

class OidcAgreementResponseEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OidcAgreementResponseEntity>() {
  /**
   * The position of each name here is the index selectName returns, so the 0, 1 and 2 branches in
   * fromJson must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("oidc_application",
      "claims", "nordario_id_card")

  private val oidcApplicationAdapter: JsonAdapter<OidcApplication> =
      MoshiClassAdapters.adapter(moshi, OidcApplication::class.java, "oidcApplication", "adapter(...)")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      MoshiAdapters.adapter(moshi, Types.newParameterizedType(List::class.java, String::class.java),
      "claims", "adapter(...)")

  private val nordarioIdCardAdapter: JsonAdapter<NordarioIdCard> =
      MoshiClassAdapters.adapter(moshi, NordarioIdCard::class.java, "nordarioIdCard", "adapter(...)")

  override fun fromJson(reader: JsonReader): OidcAgreementResponseEntity {
    var oidcApplication: OidcApplication? = null
    var claims: List<String>? = null
    var nordarioIdCard: NordarioIdCard? = null

    reader.beginObject()
    // A key repeated in the object is read again, and the later value replaces the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key throws at once, while an absent key is caught
        // at construction below. For example, {"claims": null} fails here, and {"claims": []}
        // alone fails at the oidcApplication check, which runs first.
        0 -> oidcApplication = oidcApplicationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oidcApplication", "oidc_application", reader)
        1 -> claims = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("claims", "claims", reader)
        2 -> nordarioIdCard = nordarioIdCardAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nordarioIdCard", "nordario_id_card", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return OidcAgreementResponseEntity(
        oidcApplication = oidcApplication ?: throw Util.missingProperty("oidcApplication", "oidc_application", reader),
        claims = claims ?: throw Util.missingProperty("claims", "claims", reader),
        nordarioIdCard = nordarioIdCard ?: throw Util.missingProperty("nordarioIdCard", "nordario_id_card", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OidcAgreementResponseEntity?) {
    // This adapter cannot write null itself; callers that need null output must use the nullSafe
    // wrapper named in the message.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("oidc_application")
    oidcApplicationAdapter.toJson(writer, value.oidcApplication)
    writer.name("claims")
    listOfStringAdapter.toJson(writer, value.claims)
    writer.name("nordario_id_card")
    nordarioIdCardAdapter.toJson(writer, value.nordarioIdCard)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OidcAgreementResponseEntity)"
}
