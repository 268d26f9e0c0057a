/*
 * Converts between PersonalInformationResponse.Address and a JSON object that holds one string
 * under "value". fromJson skips any other key and throws when "value" is null or absent. toJson
 * writes just that one key. Error reports name the property "value__" and the JSON key "value".
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.nordario.app.infrastructure.api.MoshiClassAdapters
import io.nordario.app.infrastructure.api.StringUtils
import com.squareup.moshi.internal.Util as JsonExceptions

internal class PersonalInformationResponse_AddressJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalInformationResponse.Address>() {

  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val stringAdapter: JsonAdapter<String> = MoshiClassAdapters.adapter<String>(moshi, String::class.java, "value",
      "adapter(...)")

  override fun toString(): String = StringUtils.buildString(57,
      "GeneratedJsonAdapter(PersonalInformationResponse.Address)", "toString(...)")

  override fun fromJson(reader: JsonReader): PersonalInformationResponse.Address {
    reader.beginObject()
    var value_: String? = null
    while (reader.hasNext()) {
      // selectName gives 0 only for "value". Any other key is -1 and is skipped, so
      // {"value":"X","extra":2} reads as an Address with value "X".
      when (reader.selectName(options)) {
        0 -> {
          value_ = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("value__", "value", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // value_ can still be null here only when the key never appeared, since a JSON null already
    // threw inside the loop.
    return PersonalInformationResponse.Address(
        value = value_ ?: throw JsonExceptions.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PersonalInformationResponse.Address?) {
    // A null Address cannot be written directly. Wrapping this adapter with nullSafe is required
    // for nullable output.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
