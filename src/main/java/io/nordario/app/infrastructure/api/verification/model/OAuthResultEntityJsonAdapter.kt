/*
 * Reads and writes OAuthResultEntity, whose only key, "result", is optional: unlike the other
 * adapters here, a missing or null value is kept as null instead of raising an error. The enum
 * adapter from Moshi turns the JSON string into a Value constant using the names set on the
 * constants.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OAuthResultEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OAuthResultEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val nullableValueAdapter: JsonAdapter<OAuthResultEntity.Value?> =
      moshi.adapter(OAuthResultEntity.Value::class.java, emptySet(), "value")

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(OAuthResultEntity)")
  }

  override fun fromJson(reader: JsonReader): OAuthResultEntity {
    var value: OAuthResultEntity.Value? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check: a JSON null and a key never seen both leave value null, so {}
        // yields OAuthResultEntity(value = null).
        0 -> value = nullableValueAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OAuthResultEntity(
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, `value`: OAuthResultEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    nullableValueAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
