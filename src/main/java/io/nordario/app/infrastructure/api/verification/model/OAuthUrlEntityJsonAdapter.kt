/*
 * Converts OAuthUrlEntity to and from a JSON object with one required string key, "authurl", which
 * maps to the property url. Reading keeps the last "authurl" seen, skips other keys with their
 * values, and throws if the key is null or never appears; writing needs a non-null entity.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OAuthUrlEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OAuthUrlEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("authurl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(OAuthUrlEntity)")
  }

  override fun fromJson(reader: JsonReader): OAuthUrlEntity {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The error names both the Kotlin property "url" and the JSON key "authurl", since the two
        // differ.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "authurl",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OAuthUrlEntity(
        url = url ?: throw Util.missingProperty("url", "authurl", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: OAuthUrlEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authurl")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
