/*
 * Converts a PersonalInformationEntity to and from a JSON object holding a name string and a birth
 * date. fromJson walks the keys in any order, skips unknown ones with their values, rejects JSON
 * null for either field and throws for a field still unset once the object closes; toJson writes
 * name then birth through the same two adapters.
 */
package io.nordario.app.infrastructure.api.oidc.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.nordario.app.infrastructure.api.MoshiClassAdapters
import io.nordario.app.infrastructure.api.StringUtils
import io.nordario.app.infrastructure.api.oidc.model.OidcAgreementResponseEntity.NordarioIdCard.PersonalInformationEntity
import com.squareup.moshi.internal.Util as JsonExceptions
import org.threeten.bp.LocalDate

internal class 
OidcAgreementResponseEntity_NordarioIdCard_PersonalInformationEntityJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PersonalInformationEntity>() {

  // Index 0 is name and index 1 is birth, matching the branches in fromJson; the two must stay in
  // step.
  private val options: JsonReader.Options = JsonReader.Options.of("name", "birth")

  private val stringAdapter: JsonAdapter<String> = MoshiClassAdapters.adapter<String>(moshi,
      String::class.java, "name", "adapter(...)")

  private val localDateAdapter: JsonAdapter<LocalDate> = MoshiClassAdapters.adapter<LocalDate>(moshi,
      LocalDate::class.java, "birth", "adapter(...)")

  // For {"name":"A","extra":1}, name is set, extra and its value are skipped, and since birth is
  // never set, missingProperty is thrown for birth after endObject.
  override fun fromJson(reader: JsonReader): PersonalInformationEntity {
    var name: String? = null
    var birth: LocalDate? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("name", "name", reader)
        1 -> birth = localDateAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("birth", "birth",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PersonalInformationEntity(
        name = name ?: throw JsonExceptions.missingProperty("name", "name", reader),
        birth = birth ?: throw JsonExceptions.missingProperty("birth", "birth", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PersonalInformationEntity?) {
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

  override fun toString(): String = StringUtils.buildString(91,
      "GeneratedJsonAdapter(OidcAgreementResponseEntity.NordarioIdCard.PersonalInformationEntity)",
      "toString(...)")
}
