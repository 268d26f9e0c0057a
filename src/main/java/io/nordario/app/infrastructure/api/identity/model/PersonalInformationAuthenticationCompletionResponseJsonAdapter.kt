/*
 * Reads and writes PersonalInformationAuthenticationCompletionResponse as a JSON object with the
 * single key access_token. fromJson ignores other keys and requires access_token to be present and
 * non-null. toJson writes just that key.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PersonalInformationAuthenticationCompletionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PersonalInformationAuthenticationCompletionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("access_token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")

    override fun fromJson(reader: JsonReader): PersonalInformationAuthenticationCompletionResponse {
        var accessToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // 0 selects access_token; -1 marks any other key, whose name and value are both
            // skipped so the reader stays aligned.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null token throws at once; a repeated key keeps the last value.
                0 -> accessToken =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
            }
        }
        reader.endObject()
        return PersonalInformationAuthenticationCompletionResponse(
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PersonalInformationAuthenticationCompletionResponse?) {
        // Null is rejected instead of being written as JSON null; callers wanting null support
        // wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.endObject()
    }

    /**
     * Capacity 73 = 21 + 51-character class name + 1.
     */
    override fun toString(): String = buildString(73) {
        append("GeneratedJsonAdapter(").append("PersonalInformationAuthenticationCompletionResponse").append(')')
    }
}
