/*
 * Converts a NordarioIdCard to and from a JSON object keyed state, personal_information and
 * last_updated_on. The three value adapters are obtained once from the Moshi instance at
 * construction and reused on every call. fromJson collects values in whatever order the keys
 * arrive and builds the card only after the object closes, while toJson writes the keys in one
 * fixed order.
 */
package io.nordario.app.infrastructure.api.oidc.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.nordario.app.infrastructure.api.MoshiClassAdapters
import io.nordario.app.infrastructure.api.StringUtils
import io.nordario.app.infrastructure.api.oidc.model.OidcAgreementResponseEntity.NordarioIdCard
import io.nordario.app.infrastructure.api.oidc.model.OidcAgreementResponseEntity.NordarioIdCard.PersonalInformationEntity
import io.nordario.app.infrastructure.api.oidc.model.OidcAgreementResponseEntity.NordarioIdCard.StateEntity
import com.squareup.moshi.internal.Util as JsonExceptions
import org.threeten.bp.LocalDate

/**
 * Reads and writes a NordarioIdCard; all three keys must be present and non-null in the JSON.
 */
internal class OidcAgreementResponseEntity_NordarioIdCardJsonAdapter(
        moshi: Moshi
) : JsonAdapter<NordarioIdCard>() {

  /**
   * The position of each key here is the index selectName returns, and the when branches in
   * fromJson match on those numbers, so adding or reordering a key means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("state", "personal_information",
      "last_updated_on")

  private val stateEntityAdapter: JsonAdapter<StateEntity> =
      MoshiClassAdapters.adapter<StateEntity>(moshi, StateEntity::class.java, "state", "adapter(...)")

  private val personalInformationEntityAdapter: JsonAdapter<PersonalInformationEntity> =
      MoshiClassAdapters.adapter<PersonalInformationEntity>(moshi, PersonalInformationEntity::class.java,
          "personalInformation", "adapter(...)")

  private val localDateAdapter: JsonAdapter<LocalDate> = MoshiClassAdapters.adapter<LocalDate>(moshi,
      LocalDate::class.java,
      "lastUpdateOn", "adapter(...)")

  /**
   * A key that appears twice keeps its last value. A JSON null under a known key fails at once
   * through unexpectedNull, while a key never seen fails through missingProperty at the end, so
   * the two cases raise different errors.
   */
  override fun fromJson(reader: JsonReader): NordarioIdCard {
    var state: StateEntity? = null
    var personalInformation: PersonalInformationEntity? = null
    var lastUpdateOn: LocalDate? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> state = stateEntityAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("state", "state",
                reader)
        1 -> personalInformation = personalInformationEntityAdapter.fromJson(reader) ?:
            throw JsonExceptions.unexpectedNull("personalInformation", "personal_information", reader)
        2 -> lastUpdateOn = localDateAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("lastUpdateOn",
                "last_updated_on", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value, nested objects included, is consumed too, so the loop resumes at the next
          // key instead of reading the unknown value as a name.
          reader.skipValue()
        }
      }
    }
    // Closing the object first means a missing key is reported only after the whole object has
    // been read.
    reader.endObject()
    return NordarioIdCard(
        state = state ?: throw JsonExceptions.missingProperty("state", "state", reader),
        personalInformation = personalInformation ?: throw JsonExceptions.missingProperty("personalInformation",
                "personal_information", reader),
        lastUpdateOn = lastUpdateOn ?: throw JsonExceptions.missingProperty("lastUpdateOn", "last_updated_on",
                reader)
    )
  }

  /**
   * A null card throws instead of writing JSON null; callers needing nullable output wrap this
   * adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: NordarioIdCard?) {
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

  override fun toString(): String = StringUtils.buildString(65,
      "GeneratedJsonAdapter(OidcAgreementResponseEntity.NordarioIdCard)","toString(...)")
}
