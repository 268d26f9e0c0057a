/*
 * Converts between PersonalInformationResponse.Gender and a JSON object with a single string under
 * "value". Any string is accepted as-is, since no allowed values are checked. Unknown keys are
 * skipped, and a null or absent "value" throws. Writing emits only the "value" key.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.nordario.app.infrastructure.api.MoshiClassAdapters
import io.nordario.app.infrastructure.api.StringUtils
import com.squareup.moshi.internal.Util as JsonExceptions

internal class PersonalInformationResponse_GenderJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalInformationResponse.Gender>() {

  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val stringAdapter: JsonAdapter<String> = MoshiClassAdapters.adapter<String>(moshi, String::class.java, "value",
      "adapter(...)")

  override fun toString(): String = StringUtils.buildString(56,
      "GeneratedJsonAdapter(PersonalInformationResponse.Gender)", "toString(...)")

  override fun fromJson(reader: JsonReader): PersonalInformationResponse.Gender {
    reader.beginObject()
    var value_: String? = null
    while (reader.hasNext()) {
      // Only "value" maps to 0. For {"value":"F","note":"x"}, the second key returns -1 and is
      // skipped, leaving value "F".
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
    // This check runs after endObject, so a missing key is reported only once the whole object has
    // been read.
    return PersonalInformationResponse.Gender(
        value = value_ ?: throw JsonExceptions.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PersonalInformationResponse.Gender?) {
    // A null Gender is refused here. Wrapping this adapter with nullSafe is needed to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
