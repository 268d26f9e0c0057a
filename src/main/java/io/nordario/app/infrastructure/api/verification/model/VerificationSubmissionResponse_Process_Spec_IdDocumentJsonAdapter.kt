/*
 * Reads and writes one IdDocument entry of a Spec as JSON. fromJson gathers type, label and option
 * from the object's keys in any order. It then checks that the two required ones arrived before
 * building IdDocument, while option may be null or absent. toJson writes all three keys in option
 * order and passes the nested option to its own adapter.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.nordario.app.infrastructure.api.MoshiClassAdapters
import io.nordario.app.infrastructure.api.StringUtils
import com.squareup.moshi.internal.Util as JsonExceptions

internal class VerificationSubmissionResponse_Process_Spec_IdDocumentJsonAdapter(moshi: Moshi) : JsonAdapter<VerificationSubmissionResponse.Process.Spec.IdDocument>() {
    /**
     * selectName returns these positions (type 0, label 1, option 2), and the when branches rely
     * on them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "label",
        "option"
    )

    /**
     * type goes through an adapter for the IdDocumentType class, so that adapter decides which
     * JSON values are accepted.
     */
    private val idDocumentTypeAdapter: JsonAdapter<VerificationSubmissionResponse.Process.Spec.IdDocument.IdDocumentType> = MoshiClassAdapters.adapter(moshi, VerificationSubmissionResponse.Process.Spec.IdDocument.IdDocumentType::class.java, "type", "adapter(...)")

    private val stringAdapter: JsonAdapter<String> = MoshiClassAdapters.adapter(moshi, String::class.java, "label", "adapter(...)")

    private val nullableOptionAdapter: JsonAdapter<VerificationSubmissionResponse.Process.Spec.IdDocument.Option?> = MoshiClassAdapters.adapter(moshi, VerificationSubmissionResponse.Process.Spec.IdDocument.Option::class.java, "option", "adapter(...)")

    override fun fromJson(reader: JsonReader): VerificationSubmissionResponse.Process.Spec.IdDocument {
        reader.beginObject()
        var type: VerificationSubmissionResponse.Process.Spec.IdDocument.IdDocumentType? = null
        var label: String? = null
        var option: VerificationSubmissionResponse.Process.Spec.IdDocument.Option? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for type or label throws unexpectedNull at once and names the key.
                0 -> type = idDocumentTypeAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("type", "type", reader)
                1 -> label = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("label", "label", reader)
                2 -> option = nullableOptionAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Missing keys surface here: {"label":"Passport"} throws missingProperty for type, and an
        // object with only type throws it for label.
        return VerificationSubmissionResponse.Process.Spec.IdDocument(
            type = type ?: throw JsonExceptions.missingProperty("type", "type", reader),
            label = label ?: throw JsonExceptions.missingProperty("label", "label", reader),
            option = option
        )
    }

    override fun toJson(writer: JsonWriter, value_: VerificationSubmissionResponse.Process.Spec.IdDocument?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writing follows the option order, so a round trip yields keys in the order type, label,
        // option.
        writer.beginObject()
        writer.name("type")
        idDocumentTypeAdapter.toJson(writer, value_.type)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("option")
        nullableOptionAdapter.toJson(writer, value_.option)
        writer.endObject()
    }

    override fun toString(): String {
        return StringUtils.buildString(76, "GeneratedJsonAdapter(VerificationSubmissionResponse.Process.Spec.IdDocument)", "toString(...)")
    }
}
