/*
 * Reads and writes PersonalInformationResponse, whose five parts (name, birth, nationality,
 * address and gender) are each handled by a nullable delegate adapter obtained from the Moshi
 * instance. No part is required here. A missing key and an explicit JSON null both leave that part
 * null, and a response is built whenever the object closes cleanly. Keys may arrive in any order,
 * and unknown keys are skipped. Writing emits all five names in a fixed order whether or not each
 * value is null.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.nordario.app.infrastructure.api.MoshiClassAdapters
import io.nordario.app.infrastructure.api.StringUtils
import io.nordario.app.infrastructure.api.identity.model.PersonalInformationResponse.Address
import io.nordario.app.infrastructure.api.identity.model.PersonalInformationResponse.Birth
import io.nordario.app.infrastructure.api.identity.model.PersonalInformationResponse.Gender
import io.nordario.app.infrastructure.api.identity.model.PersonalInformationResponse.Name
import io.nordario.app.infrastructure.api.identity.model.PersonalInformationResponse.Nationality

internal class PersonalInformationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalInformationResponse>() {

  /**
   * Positions 0 to 4 in this list are the case labels in fromJson, so the list and the when
   * branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "birth",
      "nationality",
      "address",
      "gender")

  /**
   * The delegate's type is nullable, so a null it returns is stored as-is instead of being
   * rejected as in the sibling adapters.
   */
  private val nullableNameAdapter: JsonAdapter<Name?> = MoshiClassAdapters.adapter<Name?>(moshi, Name::class.java,
      "name", "adapter(...)")

  private val nullableBirthAdapter: JsonAdapter<Birth?> = MoshiClassAdapters.adapter<Birth?>(moshi, Birth::class.java,
      "birth", "adapter(...)")

  private val nullableNationalityAdapter: JsonAdapter<Nationality?> = MoshiClassAdapters.adapter<Nationality?>(moshi,
      Nationality::class.java, "nationality", "adapter(...)")

  private val nullableAddressAdapter: JsonAdapter<Address?> = MoshiClassAdapters.adapter<Address?>(moshi,
      Address::class.java, "address", "adapter(...)")

  private val nullableGenderAdapter: JsonAdapter<Gender?> = MoshiClassAdapters.adapter<Gender?>(moshi,
      Gender::class.java, "gender", "adapter(...)")

  override fun toString(): String = StringUtils.buildString(49, "GeneratedJsonAdapter(PersonalInformationResponse)",
      "toString(...)")

  override fun fromJson(reader: JsonReader): PersonalInformationResponse {
    reader.beginObject()
    var name: Name? = null
    var birth: Birth? = null
    var nationality: Nationality? = null
    var address: Address? = null
    var gender: Gender? = null
    while (reader.hasNext()) {
      // Example: {"name":{...},"gender":null,"foo":[]} gives a name, a null gender from the JSON
      // null, null birth, nationality and address because those keys are absent, and skips "foo".
      // A repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> {
          name = nullableNameAdapter.fromJson(reader)
        }
        1 -> {
          birth = nullableBirthAdapter.fromJson(reader)
        }
        2 -> {
          nationality = nullableNationalityAdapter.fromJson(reader)
        }
        3 -> {
          address = nullableAddressAdapter.fromJson(reader)
        }
        4 -> {
          gender = nullableGenderAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // There are no missingProperty checks, so an empty object {} yields a response with all five
    // parts null.
    return PersonalInformationResponse(
        name = name,
        birth = birth,
        nationality = nationality,
        address = address,
        gender = gender
    )
  }

  override fun toJson(writer: JsonWriter, value_: PersonalInformationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each name is written even when its value is null. What then appears depends on the delegate
    // and on the writer's null handling.
    writer.name("name")
    nullableNameAdapter.toJson(writer, value_.name)
    writer.name("birth")
    nullableBirthAdapter.toJson(writer, value_.birth)
    writer.name("nationality")
    nullableNationalityAdapter.toJson(writer, value_.nationality)
    writer.name("address")
    nullableAddressAdapter.toJson(writer, value_.address)
    writer.name("gender")
    nullableGenderAdapter.toJson(writer, value_.gender)
    writer.endObject()
  }
}
