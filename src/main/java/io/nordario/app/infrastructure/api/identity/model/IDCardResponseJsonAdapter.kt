/*
 * Converts between IDCardResponse and a JSON object with keys "state", "personal_information" and
 * "last_updated_on". The constructor obtains three delegate adapters from Moshi. fromJson collects
 * values in any key order into nullable locals and skips unknown keys. It builds the response only
 * once all three are present and non-null. toJson writes the keys in the order state, personal
 * information, date.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonExceptions

import org.threeten.bp.LocalDate

class IDCardResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IDCardResponse>() {
  /**
   * Positions 0, 1 and 2 here are the branch numbers in fromJson; reordering the names without the
   * branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("state", "personal_information", "last_updated_on")

  private val stateEntityAdapter: JsonAdapter<IDCardResponse.StateEntity> =
      moshi.adapter(IDCardResponse.StateEntity::class.java, emptySet(), "state")

  private val personalInformationEntityAdapter: JsonAdapter<PersonalInformationEntity> =
      moshi.adapter(PersonalInformationEntity::class.java, emptySet(),
      "personalInformation")

  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
      emptySet(), "lastUpdateOn")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("IDCardResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): IDCardResponse {
    var state: IDCardResponse.StateEntity? = null
    var personalInformation: PersonalInformationEntity? = null
    var lastUpdateOn: LocalDate? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> state = stateEntityAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("state",
            "state", reader)
        1 -> personalInformation = personalInformationEntityAdapter.fromJson(reader) ?:
            throw JsonExceptions.unexpectedNull("personalInformation", "personal_information", reader)
        2 -> lastUpdateOn = localDateAdapter.fromJson(reader) ?:
            throw JsonExceptions.unexpectedNull("lastUpdateOn", "last_updated_on", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appeared twice, the later value has already replaced the earlier one; a key never
    // seen throws missingProperty here.
    return IDCardResponse(
        state = state ?: throw JsonExceptions.missingProperty("state", "state", reader),
        personalInformation = personalInformation ?: throw JsonExceptions.missingProperty("personalInformation",
            "personal_information", reader),
        lastUpdateOn = lastUpdateOn ?: throw JsonExceptions.missingProperty("lastUpdateOn", "last_updated_on",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: IDCardResponse?) {
    // Throws instead of writing null; wrapping with nullSafe allows it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    stateEntityAdapter.toJson(writer, value_.state)
    writer.name("personal_information")
    personalInformationEntityAdapter.toJson(writer, value_.personalInformation)
    writer.name("last_updated_on")
    localDateAdapter.toJson(writer, value_.lastUpdateOn)
    writer.endObject()
  }
}
