/*
 * Converts NordaRioJpkiTbsRawDataResponse to and from a one-key JSON object whose value may be
 * null. fromJson accepts the key when it is absent, null or repeated, and keeps the last one read.
 * toJson writes the key back through the same nullable String adapter.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NordaRioJpkiTbsRawDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NordaRioJpkiTbsRawDataResponse>() {
    
    private val options: JsonReader.Options = JsonReader.Options.of("value")
    
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        setOf<Annotation>(),
        "value"
    )
    
    override fun fromJson(reader: JsonReader): NordaRioJpkiTbsRawDataResponse {
        var value: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no null check here: a JSON null and an absent key both leave value
                    // null, so the two cases cannot be told apart afterwards.
                    value = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        return NordaRioJpkiTbsRawDataResponse(
            value
        )
    }
    
    override fun toJson(writer: JsonWriter, `value_`: NordaRioJpkiTbsRawDataResponse?) {
        if (`value_` == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        
        writer.beginObject()
        writer.name("value")
        // For a null value, whether the key appears in the output depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, `value_`.value)
        writer.endObject()
    }
    
    override fun toString(): String =
        buildString(53) {
            append("GeneratedJsonAdapter(").append("NordaRioJpkiTbsRawDataResponse")
            append(')')
        }
}
