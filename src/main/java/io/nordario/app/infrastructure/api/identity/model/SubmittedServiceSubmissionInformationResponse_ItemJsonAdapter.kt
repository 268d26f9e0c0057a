/*
 * Reads and writes an Item as a JSON object holding six required boolean flags, all converted by a
 * single Boolean adapter from Moshi. fromJson matches each key against the options table, stores
 * each flag in its own nullable local, skips unknown keys, and builds the Item only after every
 * flag was seen. toJson writes all six keys in a fixed order whatever order they had on input. The
 * JSON key "id_document" maps to the idDocument property; every other key matches its property
 * name.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SubmittedServiceSubmissionInformationResponse_ItemJsonAdapter(moshi: Moshi) : JsonAdapter<SubmittedServiceSubmissionInformationResponse.Item>() {
  /**
   * The position of each name must match its branch index in fromJson, so a new field has to be
   * added here and in the when block together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "birth", "gender", "address", "id_document", "selfie")

  /**
   * This one adapter serves all six fields, even though it was requested with the name "name".
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, setOf(), "name")

  override fun fromJson(reader: JsonReader): SubmittedServiceSubmissionInformationResponse.Item {
    var name: Boolean? = null
    var birth: Boolean? = null
    var gender: Boolean? = null
    var address: Boolean? = null
    var idDocument: Boolean? = null
    var selfie: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // For example, {"name": null} throws at once, and the error names both the Kotlin
          // property and the JSON key.
          name = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }

        1 -> {
          birth = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birth", "birth", reader)
        }

        2 -> {
          gender = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender", reader)
        }

        3 -> {
          address = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
        }

        4 -> {
          // The error carries both idDocument and id_document because here the two names differ.
          idDocument =
              booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idDocument", "id_document", reader)
        }

        5 -> {
          selfie = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selfie", "selfie", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped along with the name, or it would be read as the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"name":true,"birth":false,"gender":true,"address":true,"selfie":false} has no
    // id_document, so idDocument stays null and missingProperty is thrown after the whole object
    // has been consumed.
    return SubmittedServiceSubmissionInformationResponse.Item(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        birth = birth ?: throw Util.missingProperty("birth", "birth", reader),
        gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
        address = address ?: throw Util.missingProperty("address", "address", reader),
        idDocument = idDocument ?: throw Util.missingProperty("idDocument", "id_document", reader),
        selfie = selfie ?: throw Util.missingProperty("selfie", "selfie", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubmittedServiceSubmissionInformationResponse.Item?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The keys are written in the same order as the options list, so the output order does not
    // follow the input.
    writer.beginObject()
    writer.name("name")
    booleanAdapter.toJson(writer, value_.name)
    writer.name("birth")
    booleanAdapter.toJson(writer, value_.birth)
    writer.name("gender")
    booleanAdapter.toJson(writer, value_.gender)
    writer.name("address")
    booleanAdapter.toJson(writer, value_.address)
    writer.name("id_document")
    booleanAdapter.toJson(writer, value_.idDocument)
    writer.name("selfie")
    booleanAdapter.toJson(writer, value_.selfie)
    writer.endObject()
  }

  override fun toString(): String = buildString(72) {
      append("GeneratedJsonAdapter(").append("SubmittedServiceSubmissionInformationResponse.Item")
        .append(')')
    }
}
