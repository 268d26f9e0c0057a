/*
 * Moshi adapter that reads and writes ErrorResponseDetailEntity as a JSON object whose only known
 * key is error_parameters, which holds a list of ErrorResponseParameterEntity. fromJson matches
 * keys by their index in options and passes the list to an adapter obtained from Moshi. The key
 * must be present and non-null.
 */
package io.nordario.app.infrastructure.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ErrorResponseDetailEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ErrorResponseDetailEntity>() {
    /**
     * Index 0 in selectName below refers to error_parameters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error_parameters")

    private val listOfErrorResponseParameterEntityAdapter:
            JsonAdapter<List<ErrorResponseParameterEntity>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ErrorResponseParameterEntity::class.java),
            emptySet(), "errorParameters")

    public override fun fromJson(reader: JsonReader): ErrorResponseDetailEntity {
        reader.beginObject()
        var errorParameters: List<ErrorResponseParameterEntity>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here. If the key appears twice, the last value
                    // wins.
                    errorParameters = listOfErrorResponseParameterEntityAdapter.fromJson(reader) ?:
                        throw com.squareup.moshi.internal.Util.unexpectedNull("errorParameters", "error_parameters", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values are skipped, so extra fields in the response
                    // do not make parsing fail.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ErrorResponseDetailEntity(
            errorParameters = errorParameters ?: throw com.squareup.moshi.internal.Util.missingProperty("errorParameters",
                "error_parameters", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ErrorResponseDetailEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error_parameters")
        listOfErrorResponseParameterEntityAdapter.toJson(writer, value_.errorParameters)
        writer.endObject()
    }

    /**
     * The capacity 47 equals the length of GeneratedJsonAdapter(ErrorResponseDetailEntity): 21 +
     * 25 + 1.
     */
    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ErrorResponseDetailEntity").append(')')
    }
}
