/*
 * Converts NordaRioJpkiChallengeResponse to and from a one-key JSON object, passing the value
 * field through a String adapter obtained from the supplied Moshi. fromJson reads the object in
 * one pass and keeps the last value it sees. Only after endObject does it decide whether the key
 * was missing. toJson writes the same single key back.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class NordaRioJpkiChallengeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NordaRioJpkiChallengeResponse>() {
    
    /**
     * selectName can match only the name at index 0, value; any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        setOf<Annotation>(),
        "value"
    )
    
    override fun fromJson(reader: JsonReader): NordaRioJpkiChallengeResponse {
        var value: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    value = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here, before the missing-key check is reached.
                    if (value == null) {
                        throw JsonExceptions.unexpectedNull(
                            "value__",
                            "value",
                            reader
                        )
                    }
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        return NordaRioJpkiChallengeResponse(
            value ?: throw JsonExceptions.missingProperty("value__", "value", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, `value_`: NordaRioJpkiChallengeResponse?) {
        if (`value_` == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, `value_`.value)
        writer.endObject()
    }
    
    override fun toString(): String =
        buildString(52) {
            // The initial capacity of 52 covers the whole 51-character result, so the builder does
            // not need to grow.
            append("GeneratedJsonAdapter(").append("NordaRioJpkiChallengeResponse")
            append(')')
        }
}
