/*
 * Maps a JSON object with the string keys id and challenge to UserAuthenticationsResponse and
 * back. fromJson reads the keys in any order into two nullable locals. It rejects an explicit null
 * as soon as it is read but rejects an absent key only after endObject, and then it builds the
 * response. toJson writes id first and then challenge. One String adapter from the Moshi instance
 * serves both fields.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class UserAuthenticationsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserAuthenticationsResponse>() {
    /**
     * Index 0 is id and index 1 is challenge, matching the when branches below. Reordering this
     * list without also changing the branches would swap the two fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "challenge")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    
    /**
     * 49 = 21 for the prefix + 27 for the type name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("UserAuthenticationsResponse").append(')')
    }
    
    override fun fromJson(reader: JsonReader): UserAuthenticationsResponse {
        var id: String? = null
        var challenge: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched name is still pending after selectName, so it is skipped before
                    // its value.
                    reader.skipValue()
                }
                // A repeated id keeps the last value read.
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
                1 -> challenge = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("challenge", "challenge", reader)
            }
        }
        reader.endObject()
        // id is checked first. For input {"id":"a"}, challenge is still null here, so the error
        // names challenge and its JSON key.
        return UserAuthenticationsResponse(
            id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
            challenge = challenge ?: throw JsonExceptions.missingProperty("challenge", "challenge", reader),
        )
    }
    
    override fun toJson(writer: JsonWriter, response_: UserAuthenticationsResponse?) {
        if (response_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, response_.id)
        writer.name("challenge")
        stringAdapter.toJson(writer, response_.challenge)
        writer.endObject()
    }
}
