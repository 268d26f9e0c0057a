/*
 * Converts FaceDirectionPatternEntity to and from a JSON object with one required key,
 * "face_direction". Its value goes through Moshi's enum adapter, which maps the @Json names on
 * FaceDirectionEntity. Reading skips unknown keys and builds the entity after the object ends.
 * Writing throws for a null entity.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FaceDirectionPatternEntityJsonAdapter(moshi: Moshi) : JsonAdapter<FaceDirectionPatternEntity>() {
  public override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("FaceDirectionPatternEntity").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("face_direction")

  /**
   * The trailing argument is the Kotlin property name, which Moshi uses only in error messages;
   * options and the writer use the JSON name.
   */
  private val faceDirectionEntityAdapter: JsonAdapter<FaceDirectionEntity> = moshi.adapter<FaceDirectionEntity>(FaceDirectionEntity::class.java, emptySet(), "faceDirection")

  public override fun fromJson(reader: JsonReader): FaceDirectionPatternEntity {
    var faceDirectionFile: FaceDirectionEntity? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for the key throws at once, naming both the property and the JSON key,
        // instead of leaving the field unset.
        0 -> faceDirectionFile = faceDirectionEntityAdapter.fromJson(reader) ?: throw
            unexpectedNull("faceDirection", "face_direction", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FaceDirectionPatternEntity(
        faceDirection = faceDirectionFile ?: throw missingProperty("faceDirection", "face_direction",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FaceDirectionPatternEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("face_direction")
    faceDirectionEntityAdapter.toJson(writer, value_.faceDirection)
    writer.endObject()
  }
}
