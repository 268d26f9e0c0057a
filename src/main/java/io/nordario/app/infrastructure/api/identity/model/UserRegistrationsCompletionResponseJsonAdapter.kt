/*
 * Converts UserRegistrationsCompletionResponse to and from a JSON object carrying two strings, id
 * and access_token. The read path stores each recognised value in a nullable local, drops unknown
 * keys, and after endObject builds the response, failing on whichever required key never arrived.
 * The write path emits id and then access_token. A single String adapter, created from the Moshi
 * instance, is shared by both fields and both directions.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class UserRegistrationsCompletionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserRegistrationsCompletionResponse>() {
    /**
     * selectName returns 0 for id, 1 for access_token and -1 otherwise.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "access_token")
    /**
     * Although it is labelled id, this one adapter also handles access_token.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    
    /**
     * 57 = 21 + 35 for the type name + 1.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("UserRegistrationsCompletionResponse").append(')')
    }
    
    override fun fromJson(reader: JsonReader): UserRegistrationsCompletionResponse {
        var id: String? = null
        var accessToken: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so it is skipped before its
                    // value.
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
                // An explicit null fails here, and a repeated key keeps only its last value.
                1 -> accessToken = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "accessToken",
                    "access_token",
                    reader
                )
            }
        }
        reader.endObject()
        // id is checked before accessToken. For input {"access_token":"t"}, the error names id.
        return UserRegistrationsCompletionResponse(
            id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
            accessToken = accessToken ?: throw JsonExceptions.missingProperty(
                "accessToken",
                "access_token",
                reader
            ),
        )
    }
    
    override fun toJson(
        writer: JsonWriter,
        response_: UserRegistrationsCompletionResponse?,
    ) {
        // The caller must pass a non-null value or wrap this adapter with nullSafe.
        if (response_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always has exactly these two keys, in this order.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, response_.id)
        writer.name("access_token")
        stringAdapter.toJson(writer, response_.accessToken)
        writer.endObject()
    }
}
