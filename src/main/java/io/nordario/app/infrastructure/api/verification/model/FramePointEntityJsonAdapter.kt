/*
 * Reads and writes a FramePointEntity as a JSON object with four snake_case corner keys, each
 * holding a nested point object. One PointEntity adapter, taken from the Moshi instance at
 * construction, serves all four corners in both directions. fromJson collects the corners into
 * local nullables and builds the entity only after the closing brace, so one missing or null
 * corner fails the whole read. toJson always writes the keys in the same fixed order, whatever
 * order they arrived in.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FramePointEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FramePointEntity>() {
  /**
   * selectName returns the index of the matching key in this list, so this order must agree with
   * the when branches below; for example "bottom_left" gives 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("top_left", "top_right", "bottom_left", "bottom_right")

  /**
   * One instance is shared by all four corners; the last argument only labels the field for lookup
   * errors.
   */
  private val pointEntityAdapter: JsonAdapter<PointEntity> = moshi.adapter(PointEntity::class.java,
      emptySet(), "topLeft")

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(FramePointEntity)")
  }

  override fun fromJson(reader: JsonReader): FramePointEntity {
    var topLeft: PointEntity? = null
    var topRight: PointEntity? = null
    var bottomLeft: PointEntity? = null
    var bottomRight: PointEntity? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the input overwrites its earlier value, so the last occurrence wins, and
      // keys outside the four are skipped together with their whole value.
      when (reader.selectName(options)) {
        0 -> topLeft = pointEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topLeft",
            "top_left", reader)
        1 -> topRight = pointEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topRight",
            "top_right", reader)
        2 -> bottomLeft = pointEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bottomLeft",
            "bottom_left", reader)
        3 -> bottomRight = pointEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bottomRight",
            "bottom_right", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FramePointEntity(
        topLeft = topLeft ?: throw Util.missingProperty("topLeft", "top_left", reader),
        topRight = topRight ?: throw Util.missingProperty("topRight", "top_right", reader),
        bottomLeft = bottomLeft ?: throw Util.missingProperty("bottomLeft", "bottom_left", reader),
        bottomRight = bottomRight ?: throw Util.missingProperty("bottomRight", "bottom_right",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: FramePointEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("top_left")
    pointEntityAdapter.toJson(writer, value.topLeft)
    writer.name("top_right")
    pointEntityAdapter.toJson(writer, value.topRight)
    writer.name("bottom_left")
    pointEntityAdapter.toJson(writer, value.bottomLeft)
    writer.name("bottom_right")
    pointEntityAdapter.toJson(writer, value.bottomRight)
    writer.endObject()
  }
}
