/*
 * Reads and writes the Spec part of a verification Process as JSON. Every field is optional.
 * fromJson collects whatever known keys appear, skips the rest and builds Spec after the object
 * closes, so {} gives a Spec with all five fields null. Three list fields share one delegate
 * adapter, and toJson writes all five keys in option order.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.nordario.app.infrastructure.api.MoshiAdapters
import io.nordario.app.infrastructure.api.MoshiClassAdapters
import io.nordario.app.infrastructure.api.StringUtils

@Suppress("UNCHECKED_CAST")
internal class VerificationSubmissionResponse_Process_SpecJsonAdapter(moshi: Moshi) : JsonAdapter<VerificationSubmissionResponse.Process.Spec>() {
    /**
     * Positions 0 to 4 are the values selectName returns and must match the when branches;
     * "supplemental_documents" at position 3 fills subDocuments.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id_documents",
        "individual_number_documents",
        "providers",
        "supplemental_documents",
        "individual_number_submission"
    )

    /**
     * One list adapter serves id_documents, individual_number_documents and providers, since all
     * three hold IdDocument elements.
     */
    private val nullableListOfIdDocumentAdapter: JsonAdapter<List<VerificationSubmissionResponse.Process.Spec.IdDocument>?> = MoshiAdapters.adapter(moshi, Types.newParameterizedType(List::class.java, VerificationSubmissionResponse.Process.Spec.IdDocument::class.java), "idDocuments", "adapter(...)")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = MoshiAdapters.adapter(moshi, Types.newParameterizedType(List::class.java, String::class.java), "subDocuments", "adapter(...)")
    
    /**
     * javaObjectType requests the boxed Boolean type, matching the nullable Boolean? field.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = MoshiClassAdapters.adapter(moshi, Boolean::class.javaObjectType, "individualNumberSubmission", "adapter(...)")

    override fun fromJson(reader: JsonReader): VerificationSubmissionResponse.Process.Spec {
        reader.beginObject()
        // Each local stays null unless its key appears, and none is checked afterwards, so callers
        // see a missing key the same way as a key set to JSON null.
        var idDocuments: List<VerificationSubmissionResponse.Process.Spec.IdDocument>? = null
        var individualNumberDocuments: List<VerificationSubmissionResponse.Process.Spec.IdDocument>? = null
        var providers: List<VerificationSubmissionResponse.Process.Spec.IdDocument>? = null
        var subDocuments: List<String>? = null
        var individualNumberSubmission: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys such as "notes" are skipped whole, value included, so they
                    // never stop parsing.
                    reader.skipValue()
                }
                
                0 -> idDocuments = nullableListOfIdDocumentAdapter.fromJson(reader)
                1 -> individualNumberDocuments = nullableListOfIdDocumentAdapter.fromJson(reader)
                2 -> providers = nullableListOfIdDocumentAdapter.fromJson(reader)
                // The JSON name "supplemental_documents" lands in the Kotlin property
                // subDocuments, so a search by one name will not find the other.
                3 -> subDocuments = nullableListOfStringAdapter.fromJson(reader)
                4 -> individualNumberSubmission = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return VerificationSubmissionResponse.Process.Spec(
            idDocuments = idDocuments,
            individualNumberDocuments = individualNumberDocuments,
            providers = providers,
            subDocuments = subDocuments,
            individualNumberSubmission = individualNumberSubmission
        )
    }

    override fun toJson(writer: JsonWriter, value_: VerificationSubmissionResponse.Process.Spec?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out under their JSON names, not the property names, so the output reads back
        // through fromJson with the same keys.
        writer.beginObject()
        writer.name("id_documents")
        nullableListOfIdDocumentAdapter.toJson(writer, value_.idDocuments)
        writer.name("individual_number_documents")
        nullableListOfIdDocumentAdapter.toJson(writer, value_.individualNumberDocuments)
        writer.name("providers")
        nullableListOfIdDocumentAdapter.toJson(writer, value_.providers)
        writer.name("supplemental_documents")
        nullableListOfStringAdapter.toJson(writer, value_.subDocuments)
        writer.name("individual_number_submission")
        nullableBooleanAdapter.toJson(writer, value_.individualNumberSubmission)
        writer.endObject()
    }

    override fun toString(): String {
        return StringUtils.buildString(65, "GeneratedJsonAdapter(VerificationSubmissionResponse.Process.Spec)", "toString(...)")
    }
}
