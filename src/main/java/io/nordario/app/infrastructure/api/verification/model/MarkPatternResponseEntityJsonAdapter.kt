/*
 * Converts MarkPatternResponseEntity to and from a JSON object whose one required key, "marks",
 * holds an integer array, passing the array to a list adapter from Moshi. Reading skips unrelated
 * keys, and a null or absent "marks" stops the read with an exception naming both the property and
 * the key.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MarkPatternResponseEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MarkPatternResponseEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("marks")

  /**
   * The element type is the boxed Integer class, because a Java type argument for List cannot be
   * the primitive int.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "marks")

  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(MarkPatternResponseEntity)")
  }

  override fun fromJson(reader: JsonReader): MarkPatternResponseEntity {
    // Stays null until the key is read, which is how an absent key is detected after the loop.
    var marks: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> marks = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marks", "marks",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MarkPatternResponseEntity(
        marks = marks ?: throw Util.missingProperty("marks", "marks", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: MarkPatternResponseEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("marks")
    listOfIntAdapter.toJson(writer, value.marks)
    writer.endObject()
  }
}
