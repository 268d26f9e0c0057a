/*
 * Reads and writes VerificationSubmissionAgreementRequestParameter as a JSON object holding one
 * context_id string, handing the string itself to a String adapter taken from the Moshi instance.
 * fromJson scans every key, keeps the last context_id value, skips any other key and throws if
 * context_id was null or never appeared; toJson rejects a null value and writes the single key.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class VerificationSubmissionAgreementRequestParameterJsonAdapter(moshi: Moshi) : JsonAdapter<VerificationSubmissionAgreementRequestParameter>() {

    /**
     * selectName returns the index into these options, so 0 means context_id and -1 means any
     * other key.
     */
    private val options = JsonReader.Options.of("context_id")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "contextId")

    override fun toString() = "GeneratedJsonAdapter(VerificationSubmissionAgreementRequestParameter)"

    override fun fromJson(reader: JsonReader): VerificationSubmissionAgreementRequestParameter {
        reader.beginObject()

        var contextId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    contextId = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("contextId", "context_id", reader)
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped before the next hasNext check.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return VerificationSubmissionAgreementRequestParameter(
            contextId = contextId ?: throw JsonExceptions.missingProperty("contextId", "context_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, agreementParameter: VerificationSubmissionAgreementRequestParameter?) {
        if (agreementParameter == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("context_id")
        stringAdapter.toJson(writer, agreementParameter.contextId)
        writer.endObject()
    }
}
