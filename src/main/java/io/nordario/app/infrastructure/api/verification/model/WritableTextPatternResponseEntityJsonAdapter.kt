package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.nordario.app.infrastructure.api.MoshiClassAdapters
import io.nordario.app.infrastructure.api.StringUtils
import jsonutil.JsonExceptions

/**
 * writable_text is required: both a JSON null and a missing key throw.
 */
internal class WritableTextPatternResponseEntityJsonAdapter(moshi: Moshi) : JsonAdapter<WritableTextPatternResponseEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "writable_text"
    )

    private val stringAdapter: JsonAdapter<String> = MoshiClassAdapters.adapter(moshi, String::class.java, "writableText", "adapter(...)")

    override fun fromJson(reader: JsonReader): WritableTextPatternResponseEntity {
        reader.d()
        var writableText: String? = null
        while (reader.n()) {
            when (reader.j0(options)) {
                -1 -> {
                    reader.s0()
                    reader.t0()
                }

                // The error names both the Kotlin property writableText and the JSON key
                // writable_text.
                0 -> writableText = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("writableText", "writable_text", reader)
            }
        }
        reader.h()
        return WritableTextPatternResponseEntity(
            writableText = writableText ?: throw JsonExceptions.missingProperty("writableText", "writable_text", reader)
        )
    }

    /**
     * A null entity is rejected, so callers must wrap this adapter with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value_: WritableTextPatternResponseEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.g()
        writer.v("writable_text")
        stringAdapter.toJson(writer, value_.writableText)
        writer.o()
    }

    override fun toString(): String {
        return StringUtils.build(55, "GeneratedJsonAdapter(WritableTextPatternResponseEntity)", "toString(...)")
    }
}
