/*
 * Converts between IDCardDetailResponse and a JSON object keyed "personal_information" and
 * "last_updated_on". Delegate adapters for the nested entity and LocalDate are fetched from Moshi
 * once, at construction. fromJson sends each recognised key to its delegate and skips the rest,
 * while toJson writes both keys in a fixed order.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonExceptions

import org.threeten.bp.LocalDate

class IDCardDetailResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IDCardDetailResponse>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("personal_information", "last_updated_on")

  private val personalInformationEntityAdapter:
      JsonAdapter<PersonalInformationEntity> =
      moshi.adapter(PersonalInformationEntity::class.java, emptySet(),
      "personalInformation")

  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
      emptySet(), "lastUpdateOn")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("IDCardDetailResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): IDCardDetailResponse {
    var personalInformation: PersonalInformationEntity? = null
    var lastUpdateOn: LocalDate? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields the key's position in options, or -1 for any other key.
      when (reader.selectName(options)) {
        // unexpectedNull receives both the Kotlin property name and the JSON key, so an explicit
        // null is reported under both names.
        0 -> personalInformation =
            personalInformationEntityAdapter.fromJson(reader) ?: throw
            JsonExceptions.unexpectedNull("personalInformation", "personal_information", reader)
        1 -> lastUpdateOn = localDateAdapter.fromJson(reader) ?: throw
            JsonExceptions.unexpectedNull("lastUpdateOn", "last_updated_on", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are found only after endObject, so a response lacking "last_updated_on" is read
    // to the end before missingProperty throws.
    return IDCardDetailResponse(
        personalInformation = personalInformation ?: throw JsonExceptions.missingProperty("personalInformation",
            "personal_information", reader),
        lastUpdateOn = lastUpdateOn ?: throw JsonExceptions.missingProperty("lastUpdateOn", "last_updated_on",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: IDCardDetailResponse?) {
    // Null is refused rather than written as JSON null; a caller that needs that wraps this
    // adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("personal_information")
    personalInformationEntityAdapter.toJson(writer, value_.personalInformation)
    writer.name("last_updated_on")
    localDateAdapter.toJson(writer, value_.lastUpdateOn)
    writer.endObject()
  }
}
