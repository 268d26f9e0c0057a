/*
 * Reads and writes SubmissionAgreementResponse.PersonalInformation as a JSON object with optional
 * name and birth strings. Both fields share one nullable string adapter. Keys that are absent or
 * null leave the field null, and unknown keys are skipped.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubmissionAgreementResponse_PersonalInformationJsonAdapter(moshi: Moshi) : JsonAdapter<SubmissionAgreementResponse.PersonalInformation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "birth")
    /**
     * A single adapter serves both fields. The "name" label only appears in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): SubmissionAgreementResponse.PersonalInformation {
        var name: String? = null
        var birth: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check is made, so JSON null and a missing key both give a null field.
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> birth = nullableStringAdapter.fromJson(reader)
                else -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Even {} succeeds here and yields both fields null.
        return SubmissionAgreementResponse.PersonalInformation(name = name, birth = birth)
    }

    override fun toJson(writer: JsonWriter, value: SubmissionAgreementResponse.PersonalInformation?) {
        // Writing a null value throws; wrapping with nullSafe() avoids this.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("birth")
        nullableStringAdapter.toJson(writer, value.birth)
        writer.endObject()
    }
    
    override fun toString(): String {
        // The capacity of 69 is 21 characters of prefix, 47 of type name and 1 of closing
        // parenthesis.
        val sb = StringBuilder(69)
        sb.append("GeneratedJsonAdapter(").append("SubmissionAgreementResponse.PersonalInformation").append(")")
        return sb.toString()
    }
}
