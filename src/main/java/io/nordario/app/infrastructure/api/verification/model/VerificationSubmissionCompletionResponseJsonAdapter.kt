/*
 * Converts VerificationSubmissionCompletionResponse to and from a JSON object with one key.
 * fromJson loops over the object's names and keeps the flag in a nullable local, so a missing key
 * can be told apart from false. It builds the response only after the object closes, and toJson
 * writes the single key back.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import io.nordario.app.infrastructure.api.StringUtils

// Generated Moshi adapter for VerificationSubmissionCompletionResponse.
class VerificationSubmissionCompletionResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VerificationSubmissionCompletionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("for_nordario_id_card_issuance")

  /**
   * Looked up with the primitive boolean class, matching the non-null Kotlin Boolean property.
   */
  private val booleanAdapter: JsonAdapter<kotlin.Boolean> =
      moshi.adapter(kotlin.Boolean::class.javaPrimitiveType!!, emptySet(), "forNordarioIdIssuance")

  override fun fromJson(reader: JsonReader): VerificationSubmissionCompletionResponse {
    var forNordarioIdIssuance: kotlin.Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"for_nordario_id_card_issuance":false} lands here and yields false, and a second
        // occurrence of the key replaces the first.
        0 -> forNordarioIdIssuance = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("forNordarioIdIssuance", "for_nordario_id_card_issuance", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the reader sits after this object for whatever parses next.
    reader.endObject()
    // An object without the key, such as {}, fails here.
    return VerificationSubmissionCompletionResponse(
        forNordarioIdIssuance = forNordarioIdIssuance ?: throw
            Util.missingProperty("forNordarioIdIssuance", "for_nordario_id_card_issuance", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerificationSubmissionCompletionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("for_nordario_id_card_issuance")
    booleanAdapter.toJson(writer, value_.forNordarioIdIssuance)
    writer.endObject()
  }

  override fun toString(): kotlin.String = StringUtils.buildString(62,
      "GeneratedJsonAdapter(VerificationSubmissionCompletionResponse)", "toString(...)")
}
