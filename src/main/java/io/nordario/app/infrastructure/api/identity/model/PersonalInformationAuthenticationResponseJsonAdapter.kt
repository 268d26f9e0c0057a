/*
 * Converts JSON objects that hold "id" and "challenge" strings to and from
 * PersonalInformationAuthenticationResponse. fromJson reads each name once, sends both known names
 * through one shared String adapter, and builds the result only after the object is closed. Both
 * fields are required, and a null or absent value throws. toJson writes the two names in a fixed
 * order with the same adapter.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.nordario.app.infrastructure.api.MoshiClassAdapters
import io.nordario.app.infrastructure.api.StringUtils
import com.squareup.moshi.internal.Util as JsonExceptions

internal class PersonalInformationAuthenticationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalInformationAuthenticationResponse>() {

  /**
   * selectName returns the position in this list, 0 for "id" and 1 for "challenge", and the when
   * branches in fromJson depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "challenge")

  private val stringAdapter: JsonAdapter<String> = MoshiClassAdapters.adapter<String>(moshi, String::class.java, "id",
      "adapter(...)")

  override fun toString(): String = StringUtils.buildString(63,
      "GeneratedJsonAdapter(PersonalInformationAuthenticationResponse)", "toString(...)")

  override fun fromJson(reader: JsonReader): PersonalInformationAuthenticationResponse {
    reader.beginObject()
    var id: String? = null
    var challenge: String? = null
    while (reader.hasNext()) {
      // Keys may come in any order. For {"id":"a","x":1,"challenge":"b"}, selectName yields 0, -1,
      // 1, and the result has id "a" and challenge "b". A repeated key overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
        }
        1 -> {
          challenge = stringAdapter.fromJson(reader) ?:
              throw JsonExceptions.unexpectedNull("challenge", "challenge", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails here, after endObject. An explicit JSON null has already
    // failed inside the loop.
    return PersonalInformationAuthenticationResponse(
        id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
        challenge = challenge ?: throw JsonExceptions.missingProperty("challenge", "challenge", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PersonalInformationAuthenticationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("challenge")
    stringAdapter.toJson(writer, value_.challenge)
    writer.endObject()
  }
}
