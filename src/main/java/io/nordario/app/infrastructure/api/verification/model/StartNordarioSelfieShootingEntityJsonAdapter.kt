/*
 * Converts StartNordarioSelfieShootingEntity to and from a JSON object whose single required key
 * is fallback. fromJson makes one pass over the object, keeping the last fallback value and
 * discarding unknown keys. It checks for absence only once the object is closed, and toJson emits
 * just that key.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class StartNordarioSelfieShootingEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StartNordarioSelfieShootingEntity>() {
    
    private val options: JsonReader.Options = JsonReader.Options.of("fallback")
    
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        setOf<Annotation>(),
        "fallback"
    )
    
    override fun fromJson(reader: JsonReader): StartNordarioSelfieShootingEntity {
        // This stays null until the key is read, which lets the final check report a missing key
        // instead of assuming false.
        var fallback: Boolean? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fallback = booleanAdapter.fromJson(reader)
                    if (fallback == null) {
                        throw JsonExceptions.unexpectedNull(
                            "fallback",
                            "fallback",
                            reader
                        )
                    }
                }
                -1 -> {
                    // An unmatched name stays unread after selectName, so skipName and skipValue
                    // must both run, in that order.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        return StartNordarioSelfieShootingEntity(
            fallback ?: throw JsonExceptions.missingProperty("fallback", "fallback", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, `value_`: StartNordarioSelfieShootingEntity?) {
        // Writing a null entity is refused; callers that need null output wrap the adapter with
        // nullSafe().
        if (`value_` == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        
        writer.beginObject()
        writer.name("fallback")
        booleanAdapter.toJson(writer, `value_`.fallback)
        writer.endObject()
    }
    
    override fun toString(): String =
        buildString(56) {
            append("GeneratedJsonAdapter(").append("StartNordarioSelfieShootingEntity")
            append(')')
        }
}
