/*
 * Converts FaceDirectionsPatternEntity to and from a JSON object whose single required key,
 * "face_directions", holds an array of direction strings. The array goes through a list adapter
 * that Moshi builds from FaceDirectionEntity, so elements keep the order they were read in.
 * Reading skips other keys and fails if the key is absent or null. Writing emits just that key.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FaceDirectionsPatternEntityJsonAdapter(moshi: Moshi) : JsonAdapter<FaceDirectionsPatternEntity>() {
  public override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("FaceDirectionsPatternEntity").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("face_directions")

  /**
   * The parameterized List<FaceDirectionEntity> type lets Moshi build a collection adapter that
   * passes each element to the enum adapter.
   */
  private val listOfFaceDirectionEntityAdapter: JsonAdapter<List<FaceDirectionEntity>> =
      moshi.adapter<List<FaceDirectionEntity>>(Types.newParameterizedType(List::class.java,
      FaceDirectionEntity::class.java), emptySet(), "faceDirections")

  public override fun fromJson(reader: JsonReader): FaceDirectionsPatternEntity {
    var faceDirectionsFile: List<FaceDirectionEntity>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> faceDirectionsFile = listOfFaceDirectionEntityAdapter.fromJson(reader) ?: throw
            unexpectedNull("faceDirections", "face_directions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty array passes both checks and yields an empty list; only an absent key throws here.
    return FaceDirectionsPatternEntity(
        faceDirections = faceDirectionsFile ?: throw missingProperty("faceDirections",
            "face_directions", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FaceDirectionsPatternEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("face_directions")
    listOfFaceDirectionEntityAdapter.toJson(writer, value_.faceDirections)
    writer.endObject()
  }
}
