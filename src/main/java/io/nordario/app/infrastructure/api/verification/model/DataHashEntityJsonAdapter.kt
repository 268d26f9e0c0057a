/*
 * Converts DataHashEntity to and from a JSON object with one required string field, "value", and
 * hands the string itself to the adapter Moshi supplies. Reading collects the field into a local
 * and skips unknown names. It builds the entity only after the object closes. Writing throws for a
 * null entity.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class DataHashEntityJsonAdapter(moshi: Moshi) : JsonAdapter<DataHashEntity>() {
  public override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("DataHashEntity").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "value")

  public override fun fromJson(reader: JsonReader): DataHashEntity {
    var valueFile: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a matching name in options, or -1 for any other name. Only
      // "value" is kept, and a repeated "value" overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> valueFile = stringAdapter.fromJson(reader) ?: throw unexpectedNull("value__", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DataHashEntity(
        value = valueFile ?: throw missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DataHashEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
