/*
 * Converts between PersonalInformationResponse.Name and a JSON object holding one string field,
 * "value", through a string adapter taken from the given Moshi instance. Reading walks the
 * object's names, keeps "value", skips any other field and throws when "value" is null or absent;
 * writing emits exactly that one field and rejects a null instance.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class PersonalInformationResponse_NameJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PersonalInformationResponse.Name>() {
  /**
   * selectName returns 0 for "value" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("PersonalInformationResponse.Name").append(')') }

  override fun fromJson(reader: JsonReader): PersonalInformationResponse.Name {
    var value__: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> value__ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PersonalInformationResponse.Name(
      value__ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PersonalInformationResponse.Name?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
