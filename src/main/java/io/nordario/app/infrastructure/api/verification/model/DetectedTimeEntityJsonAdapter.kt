/*
 * Reads and writes DetectedTimeEntity as a JSON object whose "front", "back" and "thickness" keys
 * each hold an array of numbers. All three keys share one list adapter obtained from Moshi.
 * Reading gathers each list into a nullable local in any key order and skips unknown keys. It
 * constructs the entity only after the closing brace. Writing emits the keys in a fixed order.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class DetectedTimeEntityJsonAdapter(moshi: Moshi) : JsonAdapter<DetectedTimeEntity>() {
  public override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("DetectedTimeEntity").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("front", "back", "thickness")

  /**
   * Double::class.javaObjectType gives java.lang.Double, the boxed element type a List needs,
   * rather than the primitive double.
   */
  private val listOfDoubleAdapter: JsonAdapter<List<Double>> = moshi.adapter<List<Double>>(Types.newParameterizedType(List::class.java, Double::class.javaObjectType), emptySet(), "front")

  public override fun fromJson(reader: JsonReader): DetectedTimeEntity {
    var frontFile: List<Double>? = null
    var backFile: List<Double>? = null
    var thicknessFile: List<Double>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Branch numbers follow the order of names in options: 0 is front, 1 is back and 2 is
      // thickness. An explicit null array throws at once.
      when (reader.selectName(options)) {
        0 -> frontFile = listOfDoubleAdapter.fromJson(reader) ?: throw unexpectedNull("front",
            "front", reader)
        1 -> backFile = listOfDoubleAdapter.fromJson(reader) ?: throw unexpectedNull("back", "back",
            reader)
        2 -> thicknessFile = listOfDoubleAdapter.fromJson(reader) ?: throw unexpectedNull("thickness",
            "thickness", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws only here, after the whole object is read, and the keys are checked in
    // the order front, back, thickness.
    return DetectedTimeEntity(
        front = frontFile ?: throw missingProperty("front", "front", reader),
        back = backFile ?: throw missingProperty("back", "back", reader),
        thickness = thicknessFile ?: throw missingProperty("thickness", "thickness", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DetectedTimeEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("front")
    listOfDoubleAdapter.toJson(writer, value_.front)
    writer.name("back")
    listOfDoubleAdapter.toJson(writer, value_.back)
    writer.name("thickness")
    listOfDoubleAdapter.toJson(writer, value_.thickness)
    writer.endObject()
  }
}
