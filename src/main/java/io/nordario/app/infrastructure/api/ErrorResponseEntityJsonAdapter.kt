/*
 * Moshi adapter for ErrorResponseEntity, an object with a required string message and an optional
 * detail. fromJson walks the keys once, sends message to a String adapter and detail to an
 * ErrorResponseDetailEntity adapter obtained from Moshi, and then builds the entity. toJson writes
 * both keys in that same order.
 */
package io.nordario.app.infrastructure.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ErrorResponseEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ErrorResponseEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message", "detail")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    private val nullableErrorResponseDetailEntityAdapter:
            JsonAdapter<ErrorResponseDetailEntity?> =
        moshi.adapter(ErrorResponseDetailEntity::class.java, emptySet(), "detail")

    public override fun fromJson(reader: JsonReader): ErrorResponseEntity {
        reader.beginObject()
        var message: String? = null
        var detail: ErrorResponseDetailEntity? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // message must be present and non-null. A JSON null throws here, and a missing
                    // key throws after the loop.
                    message = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("message",
                        "message", reader)
                }
                1 -> {
                    // A detail that is JSON null or absent stays null without raising an error.
                    detail = nullableErrorResponseDetailEntityAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Any other key is skipped together with its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ErrorResponseEntity(
            message = message ?: throw com.squareup.moshi.internal.Util.missingProperty("message", "message", reader),
            detail = detail
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ErrorResponseEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("detail")
        // detail is written even when it is null, through the nullable adapter.
        nullableErrorResponseDetailEntityAdapter.toJson(writer, value_.detail)
        writer.endObject()
    }

    /**
     * 41 is the label length: 21 + 19 + 1.
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ErrorResponseEntity").append(')')
    }
}
