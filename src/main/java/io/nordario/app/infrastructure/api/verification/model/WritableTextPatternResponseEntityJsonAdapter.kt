/*
 * Reads and writes WritableTextPatternResponseEntity as JSON and maps the writable_text key to the
 * writableText property through one string delegate. fromJson loops over the keys, skips unknown
 * ones and requires the key to be present and non-null.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.nordario.app.infrastructure.api.MoshiClassAdapters
import io.nordario.app.infrastructure.api.StringUtils
import com.squareup.moshi.internal.Util as JsonExceptions

internal class WritableTextPatternResponseEntityJsonAdapter(moshi: Moshi) : JsonAdapter<WritableTextPatternResponseEntity>() {
    /**
     * With a single option, selectName returns 0 for writable_text and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "writable_text"
    )

    private val stringAdapter: JsonAdapter<String> = MoshiClassAdapters.adapter(moshi, String::class.java, "writableText", "adapter(...)")

    override fun fromJson(reader: JsonReader): WritableTextPatternResponseEntity {
        reader.beginObject()
        var writableText: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Errors report both names, the property writableText and the JSON key
                // writable_text, and {"writable_text":null} fails here.
                0 -> writableText = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("writableText", "writable_text", reader)
            }
        }
        reader.endObject()
        // {} or an object holding only other keys reaches this point with writableText still null
        // and throws missingProperty.
        return WritableTextPatternResponseEntity(
            writableText = writableText ?: throw JsonExceptions.missingProperty("writableText", "writable_text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WritableTextPatternResponseEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Only the JSON name is written, so output from toJson parses back through fromJson
        // unchanged.
        writer.name("writable_text")
        stringAdapter.toJson(writer, value_.writableText)
        writer.endObject()
    }

    override fun toString(): String {
        return StringUtils.buildString(55, "GeneratedJsonAdapter(WritableTextPatternResponseEntity)", "toString(...)")
    }
}
