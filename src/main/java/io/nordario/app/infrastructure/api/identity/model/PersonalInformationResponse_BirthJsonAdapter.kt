/*
 * Converts between PersonalInformationResponse.Birth and a JSON object whose "value" key holds a
 * date. The date is read and written through the LocalDate adapter supplied by the Moshi instance.
 * Other keys are skipped, and a null or missing "value" throws.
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

internal class PersonalInformationResponse_BirthJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalInformationResponse.Birth>() {

  private val options: JsonReader.Options = JsonReader.Options.of("value")

  /**
   * The date's JSON form is decided entirely by this delegate. This class only places the date
   * under "value".
   */
  private val localDateAdapter: JsonAdapter<LocalDate> = MoshiClassAdapters.adapter<LocalDate>(moshi,
      LocalDate::class.java, "value", "adapter(...)")

  override fun toString(): String = StringUtils.buildString(55,
      "GeneratedJsonAdapter(PersonalInformationResponse.Birth)", "toString(...)")

  override fun fromJson(reader: JsonReader): PersonalInformationResponse.Birth {
    reader.beginObject()
    var value_: LocalDate? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws at once, naming the property "value__" and the JSON key "value". A
          // repeated "value" key overwrites the earlier date.
          value_ = localDateAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("value__", "value", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object such as {} or {"other":1} reaches this point with value_ null and throws
    // missingProperty.
    return PersonalInformationResponse.Birth(
        value = value_ ?: throw JsonExceptions.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PersonalInformationResponse.Birth?) {
    // A null Birth is refused here. Callers must wrap this adapter with nullSafe to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    localDateAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
