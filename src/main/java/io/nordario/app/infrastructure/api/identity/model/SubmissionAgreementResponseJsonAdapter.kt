/*
 * Reads and writes SubmissionAgreementResponse as a JSON object with Moshi. fromJson matches each
 * key against a fixed options table and hands its value to a delegate adapter obtained from the
 * Moshi instance. It builds the object only after the closing brace. toJson writes the three keys
 * in a fixed order through the same delegates. Only the access token is required; the card and the
 * document list may be absent or null.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SubmissionAgreementResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SubmissionAgreementResponse>() {

    /**
     * fromJson's branches 0, 1 and 2 depend on this name order, so reordering the names without
     * updating the branches sends values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("submission_access_token", "nordario_id_card", "reusable_documents")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "submissionAccessToken")
    private val nullableNordarioIdCardAdapter: JsonAdapter<SubmissionAgreementResponse.NordarioIdCard?> = moshi.adapter(SubmissionAgreementResponse.NordarioIdCard::class.java, emptySet(), "nordarioIdCard")
    /**
     * Types.newParameterizedType describes List<ReusableDocument>, so Moshi can find the element
     * adapter for each entry.
     */
    private val nullableListOfReusableDocumentAdapter: JsonAdapter<List<SubmissionAgreementResponse.ReusableDocument>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SubmissionAgreementResponse.ReusableDocument::class.java), emptySet(), "reusableDocuments")

    override fun fromJson(reader: JsonReader): SubmissionAgreementResponse {
        var submissionAccessToken: String? = null
        var nordarioIdCard: SubmissionAgreementResponse.NordarioIdCard? = null
        var reusableDocuments: List<SubmissionAgreementResponse.ReusableDocument>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for an unknown key and leaves that key unconsumed, so the else
            // branch skips the name and then its value. If a key repeats, the last value read
            // wins.
            when (reader.selectName(options)) {
                // A token that is present but null fails here with the JSON path. A token that is
                // absent fails only after the loop.
                0 -> submissionAccessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("submissionAccessToken", "submission_access_token", reader)
                1 -> nordarioIdCard = nullableNordarioIdCardAdapter.fromJson(reader)
                2 -> reusableDocuments = nullableListOfReusableDocumentAdapter.fromJson(reader)
                else -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // nordario_id_card and reusable_documents stay null when they are absent, so the response
        // is still built.
        return SubmissionAgreementResponse(
            submissionAccessToken = submissionAccessToken ?: throw Util.missingProperty("submissionAccessToken", "submission_access_token", reader),
            nordarioIdCard = nordarioIdCard,
            reusableDocuments = reusableDocuments
        )
    }

    override fun toJson(writer: JsonWriter, value: SubmissionAgreementResponse?) {
        // Null cannot be written as an object here; callers that need it wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("submission_access_token")
        stringAdapter.toJson(writer, value.submissionAccessToken)
        writer.name("nordario_id_card")
        // A null card or list passes through its nullable adapter. With the writer's
        // serializeNulls off, Moshi omits that key as well.
        nullableNordarioIdCardAdapter.toJson(writer, value.nordarioIdCard)
        writer.name("reusable_documents")
        nullableListOfReusableDocumentAdapter.toJson(writer, value.reusableDocuments)
        writer.endObject()
    }
    
    override fun toString(): String {
        // The capacity of 49 equals the result length: 21 characters for the prefix, 27 for the
        // type name and 1 for the closing parenthesis.
        val sb = StringBuilder(49)
        sb.append("GeneratedJsonAdapter(").append("SubmissionAgreementResponse").append(")")
        return sb.toString()
    }
}
