/*
 * Reads and writes SubmissionAgreementResponse.ReusableDocument as a JSON object with string keys
 * id and label. Both values go through one shared string adapter. Both keys are required: a null
 * value throws while it is read, and a missing key throws when the document is built. Unknown keys
 * are skipped, and toJson writes id before label.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubmissionAgreementResponse_ReusableDocumentJsonAdapter(moshi: Moshi) : JsonAdapter<SubmissionAgreementResponse.ReusableDocument>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label")
    /**
     * Also used for label even though it is labelled "id", so error messages from the delegate
     * name id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): SubmissionAgreementResponse.ReusableDocument {
        var id: String? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // A present but null label fails right away with the JSON path, as id does on the
                // branch above.
                1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                else -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Checks run in order, so an object missing both keys reports id.
        return SubmissionAgreementResponse.ReusableDocument(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SubmissionAgreementResponse.ReusableDocument?) {
        // Writing a null document throws; wrap the adapter with nullSafe() for nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.endObject()
    }
    
    override fun toString(): String {
        // The capacity of 66 is 21 characters of prefix, 44 of type name and 1 of closing
        // parenthesis.
        val sb = StringBuilder(66)
        sb.append("GeneratedJsonAdapter(").append("SubmissionAgreementResponse.ReusableDocument").append(")")
        return sb.toString()
    }
}
