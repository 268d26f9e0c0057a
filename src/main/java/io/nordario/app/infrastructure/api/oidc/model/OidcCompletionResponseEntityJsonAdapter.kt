/*
 * Converts an OidcCompletionResponseEntity to and from a JSON object with a single optional
 * redirect_uri key. fromJson treats a JSON null and an absent key alike, both leaving redirectUri
 * null, so unlike the adapters for required fields it builds the entity without any
 * missing-property check; unknown keys are skipped with their values.
 */
package io.nordario.app.infrastructure.api.oidc.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.nordario.app.infrastructure.api.MoshiClassAdapters
import io.nordario.app.infrastructure.api.StringUtils

internal class OidcCompletionResponseEntityJsonAdapter(
        moshi: Moshi
) : JsonAdapter<OidcCompletionResponseEntity>() {

  private val options: JsonReader.Options = JsonReader.Options.of("redirect_uri")

  private val nullableStringAdapter: JsonAdapter<String?> = MoshiClassAdapters.adapter<String?>(moshi,
      String::class.java, "redirectUri", "adapter(...)")

  override fun fromJson(reader: JsonReader): OidcCompletionResponseEntity {
    var redirectUri: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The nullable adapter's result is stored as is, with no null check.
        0 -> redirectUri = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OidcCompletionResponseEntity(
        redirectUri = redirectUri
    )
  }

  override fun toJson(writer: JsonWriter, value_: OidcCompletionResponseEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("redirect_uri")
    // The key is written even when redirectUri is null, with the null handed to the nullable
    // adapter.
    nullableStringAdapter.toJson(writer, value_.redirectUri)
    writer.endObject()
  }

  override fun toString(): String = StringUtils.buildString(50,
      "GeneratedJsonAdapter(OidcCompletionResponseEntity)","toString(...)")
}
