/*
 * Reads and writes OAuthUrlRequestEntity as a JSON object with one required key, "type", whose
 * value is handled by the Moshi adapter for the nested IdDocumentType. fromJson keeps the last
 * "type" value, skips any other keys, and builds the entity only after endObject, throwing when
 * "type" was null or absent.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OAuthUrlRequestEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OAuthUrlRequestEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  /**
   * The JSON form of the document type is decided by this adapter from Moshi; this class only
   * places it under "type".
   */
  private val idDocumentTypeAdapter:
      JsonAdapter<VerificationSubmissionResponse.Process.Spec.IdDocument.IdDocumentType> =
      moshi.adapter(VerificationSubmissionResponse.Process.Spec.IdDocument.IdDocumentType::class.java, emptySet(),
      "type")

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(OAuthUrlRequestEntity)")
  }

  override fun fromJson(reader: JsonReader): OAuthUrlRequestEntity {
    var type: VerificationSubmissionResponse.Process.Spec.IdDocument.IdDocumentType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = idDocumentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OAuthUrlRequestEntity(
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  /**
   * A null entity is rejected instead of being written as JSON null; wrapping with nullSafe()
   * handles null before this method runs.
   */
  override fun toJson(writer: JsonWriter, `value`: OAuthUrlRequestEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    idDocumentTypeAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
