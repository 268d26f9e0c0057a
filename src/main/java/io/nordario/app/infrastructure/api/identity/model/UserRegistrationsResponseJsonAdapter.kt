/*
 * Maps UserRegistrationsResponse to and from a JSON object with the string keys id and challenge.
 * fromJson accepts those keys in any order among unknown ones, which it skips. It holds the values
 * in nullable locals and constructs the response after endObject, so both keys must be present and
 * non-null. toJson writes id and then challenge through the same shared String adapter.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class UserRegistrationsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserRegistrationsResponse>() {
    /**
     * Index 0 is id and index 1 is challenge. The when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "challenge")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    
    /**
     * 47 = 21 + 25 for the type name + 1.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("UserRegistrationsResponse").append(')')
    }
    
    override fun fromJson(reader: JsonReader): UserRegistrationsResponse {
        var id: String? = null
        var challenge: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name stays pending after a failed selectName, so it is skipped first,
                    // and then its value is skipped whole.
                    reader.skipValue()
                }
                // If id appears more than once, the later value replaces the earlier one, and a
                // null value throws immediately.
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
                1 -> challenge = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("challenge", "challenge", reader)
            }
        }
        reader.endObject()
        // For input {"challenge":"c"}, id is null here and the error names id.
        return UserRegistrationsResponse(
            id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
            challenge = challenge ?: throw JsonExceptions.missingProperty("challenge", "challenge", reader),
        )
    }
    
    override fun toJson(writer: JsonWriter, response_: UserRegistrationsResponse?) {
        if (response_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // beginObject and endObject must stay paired around the two writes, or the writer's
        // nesting breaks.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, response_.id)
        writer.name("challenge")
        stringAdapter.toJson(writer, response_.challenge)
        writer.endObject()
    }
}
