/*
 * Reads and writes VerificationSubmissionRequestParameter as a JSON object whose only recognised
 * key, reuse_document_ids, holds an array of strings. fromJson loops over the keys, ignores
 * unknown ones, and requires the array to be present and non-null, though an empty array is
 * accepted and yields an empty list; toJson writes the list through the same adapter.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonExceptions

class VerificationSubmissionRequestParameterJsonAdapter(moshi: Moshi) : JsonAdapter<VerificationSubmissionRequestParameter>() {

    private val options = JsonReader.Options.of("reuse_document_ids")

    /**
     * Asking for the parameterized List<String> type makes Moshi return a list adapter that reads
     * each element as a string rather than a raw List.
     */
    private val listOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "reuseDocumentIds")

    override fun toString() = "GeneratedJsonAdapter(VerificationSubmissionRequestParameter)"

    override fun fromJson(reader: JsonReader): VerificationSubmissionRequestParameter {
        reader.beginObject()

        var reuseDocumentIds: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reuseDocumentIds = listOfStringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("reuseDocumentIds", "reuse_document_ids", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // If reuse_document_ids occurs twice, the later array has replaced the earlier one by this
        // point.
        return VerificationSubmissionRequestParameter(reuseDocumentIds ?: throw JsonExceptions.missingProperty("reuseDocumentIds", "reuse_document_ids", reader))
    }

    override fun toJson(writer: JsonWriter, submissionParameter: VerificationSubmissionRequestParameter?) {
        if (submissionParameter == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("reuse_document_ids")
        listOfStringAdapter.toJson(writer, submissionParameter.reuseDocumentIds)
        writer.endObject()
    }
}
