/*
 * Reads and writes SubmittedServiceResponse as a JSON object with four string members. fromJson
 * matches each key to an index in options and keeps the values in nullable locals. It builds the
 * response only after the object closes. toJson writes the same four keys in a fixed order. One
 * string adapter, taken from Moshi at construction, serves every field.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SubmittedServiceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubmittedServiceResponse>() {

  /**
   * The order matters here. selectName returns the position of the matching key, so the cases 0 to
   * 3 in fromJson must follow this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id",
    "name",
    "logo_image_url",
    "company_name"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "id")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(")
      append("SubmittedServiceResponse")
      append(')')
  }

  public override fun fromJson(reader: JsonReader): SubmittedServiceResponse {
    var id: String? = null
    var name: String? = null
    var logoImageUrl: String? = null
    var companyName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, it is read twice and the later value wins. An explicit JSON null
      // for any of the four keys throws at once.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> logoImageUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("logoImageUrl", "logo_image_url", reader)
        3 -> companyName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("companyName", "company_name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that never appeared are caught here because their locals stay null. For example, an
    // object with only id and name fails on logoImageUrl.
    return SubmittedServiceResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        logoImageUrl = logoImageUrl ?: throw Util.missingProperty("logoImageUrl", "logo_image_url",
            reader),
        companyName = companyName ?: throw Util.missingProperty("companyName", "company_name", reader)
    )
  }

  /**
   * A null value is rejected here instead of being written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: SubmittedServiceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("logo_image_url")
    stringAdapter.toJson(writer, value_.logoImageUrl)
    writer.name("company_name")
    stringAdapter.toJson(writer, value_.companyName)
    writer.endObject()
  }
}
