/*
 * Converts PointEntity to and from a JSON object with integer keys x and y, both required.
 * fromJson walks the object once, matching each key against a precomputed options table and
 * reading both values with one shared Int adapter. It builds the entity only after the object
 * closes. toJson writes the two keys in the fixed order x then y.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.nordario.app.infrastructure.api.MoshiClassAdapters
import io.nordario.app.infrastructure.api.StringUtils
import com.squareup.moshi.internal.Util as JsonExceptions

@Suppress("DEPRECATION")
class PointEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PointEntity>() {
    /**
     * Option indices match the when branches in fromJson: 0 is x and 1 is y.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("x", "y")

    private val intAdapter: JsonAdapter<Int> =
        MoshiClassAdapters.adapter(moshi, Int::class.java, "x", "adapter(...)")

    override fun fromJson(reader: JsonReader): PointEntity {
        var x: Int? = null
        var y: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order, and a repeated key overwrites the earlier value. An
            // explicit JSON null throws at once instead of waiting for construction.
            when (reader.selectName(options)) {
                0 -> x = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "x",
                    "x",
                    reader
                )
                1 -> y = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "y",
                    "y",
                    reader
                )
                -1 -> {
                    // selectName returns -1 without consuming the unmatched name, so both the name
                    // and its value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key leaves its local null, so {"x":1} fails here as a missing y.
        return PointEntity(
            x = x ?: throw JsonExceptions.missingProperty("x", "x", reader),
            y = y ?: throw JsonExceptions.missingProperty("y", "y", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PointEntity?,
    ) {
        val value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("x")
        intAdapter.toJson(writer, value_.x)
        writer.name("y")
        intAdapter.toJson(writer, value_.y)
        writer.endObject()
    }

    override fun toString(): String {
        return StringUtils.buildString(33, "GeneratedJsonAdapter(PointEntity)", "toString(...)")
    }
}
