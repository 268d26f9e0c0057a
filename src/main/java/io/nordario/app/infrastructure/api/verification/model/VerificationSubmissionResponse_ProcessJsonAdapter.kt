/*
 * Reads and writes the Process part of a verification submission response as JSON. fromJson walks
 * the object's keys once and hands each known key to a delegate adapter, resolved from the Moshi
 * instance at construction. It builds Process only after the object closes. toJson writes the same
 * keys back in option order. id and type are required, while requirements and spec may be null.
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
import com.squareup.moshi.internal.Util as JsonExceptions

internal class VerificationSubmissionResponse_ProcessJsonAdapter(moshi: Moshi) : JsonAdapter<VerificationSubmissionResponse.Process>() {
    /**
     * selectName returns positions in this list, so the list must stay in step with the when
     * branches in fromJson: id is 0 and spec is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "requirements",
        "spec"
    )

    private val stringAdapter: JsonAdapter<String> = MoshiClassAdapters.adapter(moshi, String::class.java, "id", "adapter(...)")

    private val processTypeAdapter: JsonAdapter<VerificationSubmissionResponse.Process.ProcessType> = MoshiClassAdapters.adapter(moshi, VerificationSubmissionResponse.Process.ProcessType::class.java, "type", "adapter(...)")
    private val nullableListOfRequirementAdapter: JsonAdapter<List<VerificationSubmissionResponse.Process.Requirement>?> = MoshiAdapters.adapter(moshi, Types.newParameterizedType(List::class.java, VerificationSubmissionResponse.Process.Requirement::class.java), "requirements", "adapter(...)")
    private val nullableSpecAdapter: JsonAdapter<VerificationSubmissionResponse.Process.Spec?> = MoshiClassAdapters.adapter(moshi, VerificationSubmissionResponse.Process.Spec::class.java, "spec", "adapter(...)")

    /**
     * Fields start as null and fill as keys arrive, so key order is free and a repeated key
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): VerificationSubmissionResponse.Process {
        reader.beginObject()
        var id: String? = null
        var type: VerificationSubmissionResponse.Process.ProcessType? = null
        var requirements: List<VerificationSubmissionResponse.Process.Requirement>? = null
        var spec: VerificationSubmissionResponse.Process.Spec? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unlisted name gives -1, and skipping both the name and its value drops,
                    // say, an extra "status" key whole.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for id or type fails here at once, whereas an absent key is caught
                // only when the object is built below.
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
                1 -> type = processTypeAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("type", "type", reader)
                2 -> requirements = nullableListOfRequirementAdapter.fromJson(reader)
                3 -> spec = nullableSpecAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // {"id":"p1"} with no type gets through the loop and then throws missingProperty for type
        // here, after the reader has consumed the whole object.
        return VerificationSubmissionResponse.Process(
            id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
            type = type ?: throw JsonExceptions.missingProperty("type", "type", reader),
            requirements = requirements,
            spec = spec
        )
    }

    override fun toJson(writer: JsonWriter, value_: VerificationSubmissionResponse.Process?) {
        // Null input is refused before any output is written, so the writer is left untouched.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        processTypeAdapter.toJson(writer, value_.type)
        writer.name("requirements")
        nullableListOfRequirementAdapter.toJson(writer, value_.requirements)
        writer.name("spec")
        nullableSpecAdapter.toJson(writer, value_.spec)
        writer.endObject()
    }

    override fun toString(): String {
        return StringUtils.buildString(60, "GeneratedJsonAdapter(VerificationSubmissionResponse.Process)", "toString(...)")
    }
}
