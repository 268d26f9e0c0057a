/*
 * Converts VerificationConfigurationEntity to and from a JSON object with two required string
 * keys. fromJson matches each of the object's names against options and stores the value in a
 * local, then builds the entity once the object is closed. toJson writes both keys in a fixed
 * order. One string adapter serves both fields.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import io.nordario.app.infrastructure.api.StringUtils

// Generated Moshi adapter for VerificationConfigurationEntity.
class VerificationConfigurationEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VerificationConfigurationEntity>() {
  /**
   * Each name's position here is its branch number in fromJson, so reordering these names means
   * changing those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("background_color_code",
      "font_color_code")

  private val stringAdapter: JsonAdapter<kotlin.String> =
      moshi.adapter(kotlin.String::class.java, emptySet(), "backgroundColorCode")

  override fun fromJson(reader: JsonReader): VerificationConfigurationEntity {
    var backgroundColorCode: kotlin.String? = null
    var fontColorCode: kotlin.String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key fails at once, and a repeated key overwrites the earlier
        // value.
        0 -> backgroundColorCode = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("backgroundColorCode", "background_color_code", reader)
        1 -> fontColorCode = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("fontColorCode", "font_color_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed whole, so {"font_color_code":"x","extra":1} passes through
          // here for extra and then fails below because the background key is absent.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VerificationConfigurationEntity(
        backgroundColorCode = backgroundColorCode ?: throw Util.missingProperty("backgroundColorCode",
            "background_color_code", reader),
        fontColorCode = fontColorCode ?: throw Util.missingProperty("fontColorCode", "font_color_code",
            reader)
    )
  }

  /**
   * Null input is refused here rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: VerificationConfigurationEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("background_color_code")
    stringAdapter.toJson(writer, value_.backgroundColorCode)
    writer.name("font_color_code")
    stringAdapter.toJson(writer, value_.fontColorCode)
    writer.endObject()
  }

  override fun toString(): kotlin.String = StringUtils.buildString(53,
      "GeneratedJsonAdapter(VerificationConfigurationEntity)", "toString(...)")
}
