/*
 * Serializes RegistrationTokenRequestParameter to and from a JSON object with one string field,
 * "value", using a string adapter obtained from Moshi. Unknown names are skipped while reading,
 * and a missing or null "value" throws, so a decoded parameter always holds a string; writing
 * emits only that field and throws on a null parameter.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class RegistrationTokenRequestParameterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RegistrationTokenRequestParameter>() {
  /**
   * Position 0 in this list is the index that selectName reports for "value".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("RegistrationTokenRequestParameter").append(')') }

  /**
   * Example: {"value":"abc","extra":1} yields RegistrationTokenRequestParameter("abc"), while {}
   * throws a missing-property error once endObject has run.
   */
  override fun fromJson(reader: JsonReader): RegistrationTokenRequestParameter {
    var value__: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> value__ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RegistrationTokenRequestParameter(
      value__ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, parameter: RegistrationTokenRequestParameter?) {
    if (parameter == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, parameter.value)
    writer.endObject()
  }
}
