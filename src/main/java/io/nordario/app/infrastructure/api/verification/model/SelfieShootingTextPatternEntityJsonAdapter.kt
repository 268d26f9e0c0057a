/*
 * Converts SelfieShootingTextPatternEntity to and from a JSON object that holds a required texts
 * array of strings. The list adapter is built once from a parameterized List<String> type, because
 * the plain List class would lose the element type. fromJson reads the object in one pass and
 * keeps the last texts entry. It throws for null or absent texts, and toJson writes the list back
 * under the same key.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonExceptions

class SelfieShootingTextPatternEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SelfieShootingTextPatternEntity>() {
    
    /**
     * With a single name here, selectName returns 0 for texts and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("texts")
    
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        setOf<Annotation>(),
        "texts"
    )
    
    override fun fromJson(reader: JsonReader): SelfieShootingTextPatternEntity {
        var texts: List<String>? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    texts = listOfStringAdapter.fromJson(reader)
                    // Only a null array is rejected; an empty array passes and yields an empty
                    // list.
                    if (texts == null) {
                        throw JsonExceptions.unexpectedNull(
                            "texts",
                            "texts",
                            reader
                        )
                    }
                }
                -1 -> {
                    // Unknown keys are consumed whole, so a nested value such as {"extra": {"a":
                    // 1}} is skipped without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        return SelfieShootingTextPatternEntity(
            texts ?: throw JsonExceptions.missingProperty("texts", "texts", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, `value_`: SelfieShootingTextPatternEntity?) {
        if (`value_` == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        
        writer.beginObject()
        writer.name("texts")
        listOfStringAdapter.toJson(writer, `value_`.texts)
        writer.endObject()
    }
    
    override fun toString(): String =
        buildString(53) {
            append("GeneratedJsonAdapter(").append("SelfieShootingTextPatternEntity")
            append(')')
        }
}
