/*
 * Reads and writes SubmissionInformationTokenResponse as a JSON object with one required string
 * key, value. fromJson keeps the string and skips any other key. It fails on a null value or on a
 * missing key, and toJson writes back the single key.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubmissionInformationTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SubmissionInformationTokenResponse>() {

    /**
     * Only index 0 exists, so every other key goes to the skip branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): SubmissionInformationTokenResponse {
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // "value__" is the property label reported in the error along with the JSON path.
                0 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                else -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // When no "value" key is present, missingProperty throws, so an object with only unknown
        // keys is rejected.
        return SubmissionInformationTokenResponse(value ?: throw Util.missingProperty("value__", "value", reader))
    }

    override fun toJson(writer: JsonWriter, value: SubmissionInformationTokenResponse?) {
        // Writing a null response throws; callers that need null wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }
    
    override fun toString(): String {
        // The capacity of 56 is 21 characters of prefix, 34 of type name and 1 of closing
        // parenthesis.
        val sb = StringBuilder(56)
        sb.append("GeneratedJsonAdapter(").append("SubmissionInformationTokenResponse").append(")")
        return sb.toString()
    }
}
