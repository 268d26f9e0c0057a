/*
 * Converts between UserAuthenticationsCompletionResponse and a JSON object holding one string,
 * access_token, in both directions. fromJson keeps the token in a local while it walks the keys
 * and builds the response only after endObject, so other keys can come before or after it. toJson
 * writes the single key back. Both directions use one String adapter taken from the Moshi instance
 * at construction.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class UserAuthenticationsCompletionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserAuthenticationsCompletionResponse>() {
    /**
     * selectName returns 0 for access_token and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accessToken")
    
    /**
     * The capacity of 59 is the exact length of the result: 21 characters of prefix and opening
     * parenthesis, 37 for the type name, and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("UserAuthenticationsCompletionResponse").append(')')
    }
    
    override fun fromJson(reader: JsonReader): UserAuthenticationsCompletionResponse {
        var accessToken: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so the name must be skipped
                    // before its value, and a nested value is skipped whole.
                    reader.skipValue()
                }
                // An explicit JSON null fails here at once, and if the key is repeated the later
                // token overwrites the earlier one.
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "accessToken",
                    "access_token",
                    reader
                )
            }
        }
        reader.endObject()
        // When the key never appears, the local stays null and this reports a missing property
        // rather than an unexpected null.
        return UserAuthenticationsCompletionResponse(
            accessToken = accessToken ?: throw JsonExceptions.missingProperty(
                "accessToken",
                "access_token",
                reader
            )
        )
    }
    
    override fun toJson(writer: JsonWriter, response_: UserAuthenticationsCompletionResponse?) {
        // A null response is refused instead of being written as JSON null.
        if (response_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, response_.accessToken)
        writer.endObject()
    }
}
