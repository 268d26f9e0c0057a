/*
 * Converts UserAuthenticationRequestParameter to and from a JSON object that holds only user_id.
 * fromJson skips any other key, rejects a JSON null for user_id and fails if the key is missing.
 * toJson writes the id back under the same key and refuses a null value.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class UserAuthenticationRequestParameterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserAuthenticationRequestParameter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "userId")

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("UserAuthenticationRequestParameter").append(')') }

  public override fun fromJson(reader: JsonReader): UserAuthenticationRequestParameter {
    // Stays null until user_id is read. A repeated key overwrites it, so the last occurrence is
    // used.
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          userId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "user_id",
              reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserAuthenticationRequestParameter(
        userId = userId ?: throw missingProperty("userId", "user_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: UserAuthenticationRequestParameter?) {
    // Throws instead of writing JSON null, so this adapter never outputs a null body by itself.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    stringAdapter.toJson(writer, `value`.userId)
    writer.endObject()
  }
}
