/*
 * Reads and writes PersonalInformationResponse.Nationality as a JSON object whose only field is
 * the string "value", handing the string itself to an adapter from the supplied Moshi. fromJson
 * loops over the names, storing "value" and skipping everything else, then builds the instance
 * only if a non-null value was found; toJson writes that single field.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class PersonalInformationResponse_NationalityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PersonalInformationResponse.Nationality>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("PersonalInformationResponse.Nationality").append(')') }

  override fun fromJson(reader: JsonReader): PersonalInformationResponse.Nationality {
    var value__: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here, and if "value" appears more than once the last one wins.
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
    return PersonalInformationResponse.Nationality(
      value__ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PersonalInformationResponse.Nationality?) {
    if (value_ == null) {
      // Wrapping the adapter with nullSafe() writes null as JSON null instead of reaching this
      // check.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
