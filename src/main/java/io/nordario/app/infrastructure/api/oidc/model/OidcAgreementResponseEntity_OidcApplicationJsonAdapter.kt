/*
 * Reads and writes the application part of the agreement response as a JSON object with logo_uri,
 * name and description. Two adapters are fetched from the Moshi instance at construction: a
 * nullable one for logo_uri and a non-null one shared by name and description. Unknown keys are
 * skipped, and key order does not matter.
 */
package io.nordario.app.infrastructure.api.oidc.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.nordario.app.infrastructure.api.MoshiClassAdapters
import io.nordario.app.infrastructure.api.oidc.model.OidcAgreementResponseEntity.OidcApplication
import com.squareup.moshi.internal.Util

class OidcAgreementResponseEntity_OidcApplicationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OidcApplication>() {
  private val options: JsonReader.Options = JsonReader.Options.of("logo_uri", "name",
      "description")

  private val nullableStringAdapter: JsonAdapter<String?> =
      MoshiClassAdapters.adapter(moshi, String::class.java, "logoUri", "adapter(...)")

  private val stringAdapter: JsonAdapter<String> = MoshiClassAdapters.adapter(moshi,
      String::class.java, "name", "adapter(...)")

  override fun fromJson(reader: JsonReader): OidcApplication {
    var logoUri: String? = null
    var name: String? = null
    var description: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // logo_uri accepts null, so an explicit null and an absent key both leave logoUri null,
        // and the two cases cannot be told apart afterwards.
        0 -> logoUri = nullableStringAdapter.fromJson(reader)
        // name and description throw on an explicit null here and on absence after endObject. For
        // example, {"name":"A"} with no description fails at the description check.
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return OidcApplication(
        logoUri = logoUri,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OidcApplication?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("logo_uri")
    // A null logoUri is handed to the nullable adapter rather than skipped. Whether logo_uri then
    // appears in the output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.logoUri)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OidcAgreementResponseEntity.OidcApplication)"
}
