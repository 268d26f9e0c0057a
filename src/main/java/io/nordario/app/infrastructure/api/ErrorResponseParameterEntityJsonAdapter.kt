/*
 * Moshi adapter for ErrorResponseParameterEntity, a JSON object with two required string fields,
 * name and code. One String adapter from Moshi serves both keys. fromJson records each field by
 * its index in options and fails if either ends up null or absent. toJson writes name, then code.
 */
package io.nordario.app.infrastructure.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ErrorResponseParameterEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ErrorResponseParameterEntity>() {
    /**
     * selectName returns 0 for name, 1 for code, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    public override fun fromJson(reader: JsonReader): ErrorResponseParameterEntity {
        reader.beginObject()
        var name: String? = null
        var code: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for name or code throws instead of being stored.
                    name = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("name", "name",
                        reader)
                }
                1 -> {
                    code = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("code", "code",
                        reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ErrorResponseParameterEntity(
            name = name ?: throw com.squareup.moshi.internal.Util.missingProperty("name", "name", reader),
            code = code ?: throw com.squareup.moshi.internal.Util.missingProperty("code", "code", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ErrorResponseParameterEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    /**
     * 50 matches the label length: 21 + 28 + 1.
     */
    public override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ErrorResponseParameterEntity").append(')')
    }
}
