/*
 * Maps JSON objects that hold a "name" string and a "birth" date to PersonalInformationEntity and
 * back. Reading accepts the two keys in any order, skips other keys, and rejects a null or missing
 * value for either field. Writing emits "name" and then "birth". Each field uses its own delegate
 * adapter, taken from the Moshi instance at construction, so the date's text form is whatever that
 * LocalDate adapter reads and writes.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.nordario.app.infrastructure.api.MoshiClassAdapters
import io.nordario.app.infrastructure.api.StringUtils
import com.squareup.moshi.internal.Util as JsonExceptions
import org.threeten.bp.LocalDate

internal class PersonalInformationEntityJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalInformationEntity>() {

  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "birth")

  private val stringAdapter: JsonAdapter<String> = MoshiClassAdapters.adapter<String>(moshi, String::class.java, "name",
      "adapter(...)")

  private val localDateAdapter: JsonAdapter<LocalDate> = MoshiClassAdapters.adapter<LocalDate>(moshi,
      LocalDate::class.java, "birth", "adapter(...)")

  override fun toString(): String = StringUtils.buildString(47, "GeneratedJsonAdapter(PersonalInformationEntity)",
      "toString(...)")

  override fun fromJson(reader: JsonReader): PersonalInformationEntity {
    reader.beginObject()
    var name: String? = null
    var birth: LocalDate? = null
    while (reader.hasNext()) {
      // Index 0 is "name" and 1 is "birth", following the options list. Reordering that list
      // without these branches would swap the fields.
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("name", "name", reader)
        }
        1 -> {
          birth = localDateAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("birth", "birth", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported only here, once the whole object is consumed. For example,
    // {"name":"A"} arrives with birth still null and throws for "birth".
    return PersonalInformationEntity(
        name = name ?: throw JsonExceptions.missingProperty("name", "name", reader),
        birth = birth ?: throw JsonExceptions.missingProperty("birth", "birth", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PersonalInformationEntity?) {
    // A null entity cannot be written directly. Callers that need null output wrap this adapter
    // with nullSafe, as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("birth")
    localDateAdapter.toJson(writer, value_.birth)
    writer.endObject()
  }
}
