/*
 * Converts VerificationSubmissionInformation to and from a JSON object with six optional string
 * keys and one required string list. fromJson matches each name against options, collects the
 * values in locals and constructs the object only after endObject, so a failure leaves nothing
 * half-built. toJson writes all seven keys in declared order. An absent string and an explicit
 * null string both end up null.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import io.nordario.app.infrastructure.api.StringUtils

// Generated Moshi adapter for VerificationSubmissionInformation.
class VerificationSubmissionInformationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VerificationSubmissionInformation>() {
  /**
   * Each name's position in this list is its branch index in fromJson, so adding or reordering a
   * key means changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id_for_app", "context_id",
      "service_name", "service_logo_image_url", "company_name", "purpose", "requirements")

  /**
   * Shared by all six optional strings; it turns a JSON null into a Kotlin null instead of
   * failing.
   */
  private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
      moshi.adapter(kotlin.String::class.java, emptySet(), "idForApp")

  /**
   * Built for List<String>, so each array element is read as a string.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "requirements")

  override fun fromJson(reader: JsonReader): VerificationSubmissionInformation {
    var idForApp: kotlin.String? = null
    var contextId: kotlin.String? = null
    var serviceName: kotlin.String? = null
    var serviceLogoImageUrl: kotlin.String? = null
    var companyName: kotlin.String? = null
    var purpose: kotlin.String? = null
    var requirements: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, {"requirements":[]} leaves this local and the five after it null, giving an
        // object with an empty list.
        0 -> idForApp = nullableStringAdapter.fromJson(reader)
        1 -> contextId = nullableStringAdapter.fromJson(reader)
        2 -> serviceName = nullableStringAdapter.fromJson(reader)
        3 -> serviceLogoImageUrl = nullableStringAdapter.fromJson(reader)
        4 -> companyName = nullableStringAdapter.fromJson(reader)
        5 -> purpose = nullableStringAdapter.fromJson(reader)
        // Unlike the string fields, an explicit null here throws rather than being kept.
        6 -> requirements = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("requirements", "requirements", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing requirements key is rejected here, after the whole object has been read.
    return VerificationSubmissionInformation(
        idForApp = idForApp,
        contextId = contextId,
        serviceName = serviceName,
        serviceLogoImageUrl = serviceLogoImageUrl,
        companyName = companyName,
        purpose = purpose,
        requirements = requirements ?: throw Util.missingProperty("requirements", "requirements", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerificationSubmissionInformation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id_for_app")
    // Null fields go through nullValue, so whether their names appear in the output depends on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.idForApp)
    writer.name("context_id")
    nullableStringAdapter.toJson(writer, value_.contextId)
    writer.name("service_name")
    nullableStringAdapter.toJson(writer, value_.serviceName)
    writer.name("service_logo_image_url")
    nullableStringAdapter.toJson(writer, value_.serviceLogoImageUrl)
    writer.name("company_name")
    nullableStringAdapter.toJson(writer, value_.companyName)
    writer.name("purpose")
    nullableStringAdapter.toJson(writer, value_.purpose)
    writer.name("requirements")
    listOfStringAdapter.toJson(writer, value_.requirements)
    writer.endObject()
  }

  override fun toString(): kotlin.String = StringUtils.buildString(55,
      "GeneratedJsonAdapter(VerificationSubmissionInformation)", "toString(...)")
}
