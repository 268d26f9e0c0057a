/*
 * Converts UpdateIDCardRequestParameter to and from a JSON object whose single key is
 * verification_id_for_app. fromJson reads keys into a local variable through the options table and
 * builds the object only after the whole JSON object has been read. toJson writes the one field
 * back under the same key through the shared string adapter.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class UpdateIDCardRequestParameterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateIDCardRequestParameter>() {
  /**
   * selectName returns a key's position in this list, so 0 means verification_id_for_app and -1
   * means a key that is not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("verification_id_for_app")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "verificationIdForApp")

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("UpdateIDCardRequestParameter").append(')') }

  public override fun fromJson(reader: JsonReader): UpdateIDCardRequestParameter {
    var verificationIdForApp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for this key fails at once with unexpectedNull instead of being stored.
          verificationIdForApp = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
              "verificationIdForApp", "verification_id_for_app", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, the variable is still null and missingProperty throws. If the key
    // repeats, the last value wins.
    return UpdateIDCardRequestParameter(
        verificationIdForApp = verificationIdForApp ?: throw missingProperty("verificationIdForApp",
            "verification_id_for_app", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: UpdateIDCardRequestParameter?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("verification_id_for_app")
    stringAdapter.toJson(writer, `value`.verificationIdForApp)
    writer.endObject()
  }
}
