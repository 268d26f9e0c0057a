/*
 * Reads and writes the personal-information JSON object, with string fields "name" and "birth", as
 * CreateIDCardRequestParameter.PersonalInformationEntity. One string adapter obtained from Moshi
 * at construction serves both fields. fromJson gathers them in any key order, skips unknown keys,
 * and throws on a null or absent value, while toJson always writes name and then birth.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonExceptions

class CreateIDCardRequestParameter_PersonalInformationEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateIDCardRequestParameter.PersonalInformationEntity>() {
  /**
   * The position of each name here is the branch number in fromJson, so "name" must stay first and
   * "birth" second unless the branches change with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "birth")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = buildString(76) {
      append("GeneratedJsonAdapter(").append("CreateIDCardRequestParameter.PersonalInformationEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): CreateIDCardRequestParameter.PersonalInformationEntity {
    var name: String? = null
    var birth: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("name", "name",
            reader)
        1 -> birth = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("birth", "birth",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after the whole object has been read, and if a key repeats the last
    // value wins.
    return CreateIDCardRequestParameter.PersonalInformationEntity(
        name = name ?: throw JsonExceptions.missingProperty("name", "name", reader),
        birth = birth ?: throw JsonExceptions.missingProperty("birth", "birth", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateIDCardRequestParameter.PersonalInformationEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("birth")
    stringAdapter.toJson(writer, value_.birth)
    writer.endObject()
  }
}
