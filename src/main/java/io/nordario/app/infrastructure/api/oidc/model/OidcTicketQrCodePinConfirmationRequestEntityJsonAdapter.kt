/*
 * Reads and writes OidcTicketQrCodePinConfirmationRequestEntity as a JSON object whose only known
 * key is "pin", handing the value to Moshi's nullable String adapter. Other keys are skipped when
 * reading, and writing a null entity throws.
 */
package io.nordario.app.infrastructure.api.oidc.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

// AUTO-GENERATED CODE
@Suppress("unchecked_cast")
/**
 * GeneratedJsonAdapter for [OidcTicketQrCodePinConfirmationRequestEntity].
 */
public class OidcTicketQrCodePinConfirmationRequestEntityJsonAdapter(moshi: Moshi) :
  JsonAdapter<OidcTicketQrCodePinConfirmationRequestEntity>() {
  /**
   * selectName returns 0 for "pin", the index fromJson branches on, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pin")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "pin")

  public override fun fromJson(reader: JsonReader): OidcTicketQrCodePinConfirmationRequestEntity {
    // Stays null when the key is absent or holds JSON null, so the entity gets a null pin instead
    // of an error.
    var pin: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pin = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader positioned at the next key,
          // including when the unknown value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OidcTicketQrCodePinConfirmationRequestEntity(
        pin = pin
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: OidcTicketQrCodePinConfirmationRequestEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pin")
    // A null pin goes out as JSON null, or the name is dropped when the writer does not serialize
    // nulls.
    nullableStringAdapter.toJson(writer, value_.pin)
    writer.endObject()
  }

  public override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("OidcTicketQrCodePinConfirmationRequestEntity")
      append(')')
    }
}
