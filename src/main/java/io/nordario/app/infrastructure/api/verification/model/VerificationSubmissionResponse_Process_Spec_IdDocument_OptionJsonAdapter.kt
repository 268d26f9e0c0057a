/*
 * Reads and writes the Option object attached to an IdDocument as JSON. Both fields are optional.
 * fromJson fills them from whichever known keys appear, skips the others and builds Option once
 * the object closes, so {} becomes an Option with both values null. toJson writes both keys back
 * under their JSON names.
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

internal class VerificationSubmissionResponse_Process_Spec_IdDocument_OptionJsonAdapter(moshi: Moshi) : JsonAdapter<VerificationSubmissionResponse.Process.Spec.IdDocument.Option>() {
    /**
     * Index 0 is information_on_bearer_required and 1 is requirements, matching the when branches,
     * so reordering one means reordering the other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "information_on_bearer_required",
        "requirements"
    )

    /**
     * The boxed Boolean class lets the flag stay null when the key is absent, rather than default
     * to false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = MoshiClassAdapters.adapter(moshi, Boolean::class.javaObjectType, "informationOnBearerRequired", "adapter(...)")

    /**
     * Elements are Option.Requirement, a different type from the Process-level Requirement list.
     */
    private val nullableListOfRequirementAdapter: JsonAdapter<List<VerificationSubmissionResponse.Process.Spec.IdDocument.Option.Requirement>?> = MoshiAdapters.adapter(moshi, Types.newParameterizedType(List::class.java, VerificationSubmissionResponse.Process.Spec.IdDocument.Option.Requirement::class.java), "requirements", "adapter(...)")

    override fun fromJson(reader: JsonReader): VerificationSubmissionResponse.Process.Spec.IdDocument.Option {
        reader.beginObject()
        var informationOnBearerRequired: Boolean? = null
        var requirements: List<VerificationSubmissionResponse.Process.Spec.IdDocument.Option.Requirement>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // An unknown name such as "note" is skipped together with its value.
                    reader.skipValue()
                }

                // Neither field throws on null or absence, and a repeated key simply overwrites
                // the earlier value.
                0 -> informationOnBearerRequired = nullableBooleanAdapter.fromJson(reader)
                1 -> requirements = nullableListOfRequirementAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return VerificationSubmissionResponse.Process.Spec.IdDocument.Option(
            informationOnBearerRequired = informationOnBearerRequired,
            requirements = requirements
        )
    }

    override fun toJson(writer: JsonWriter, value_: VerificationSubmissionResponse.Process.Spec.IdDocument.Option?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are written for every Option, whatever their values.
        writer.name("information_on_bearer_required")
        nullableBooleanAdapter.toJson(writer, value_.informationOnBearerRequired)
        writer.name("requirements")
        nullableListOfRequirementAdapter.toJson(writer, value_.requirements)
        writer.endObject()
    }

    override fun toString(): String {
        return StringUtils.buildString(83, "GeneratedJsonAdapter(VerificationSubmissionResponse.Process.Spec.IdDocument.Option)", "toString(...)")
    }
}
