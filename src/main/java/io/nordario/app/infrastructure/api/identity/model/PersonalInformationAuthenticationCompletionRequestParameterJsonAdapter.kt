/*
 * Reads and writes PersonalInformationAuthenticationCompletionRequestParameter as a JSON object
 * with keys signature and device. fromJson collects each key into a nullable local, in any order.
 * It builds the object only after endObject, so both keys must be present and non-null. toJson
 * writes signature first and device second.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PersonalInformationAuthenticationCompletionRequestParameterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PersonalInformationAuthenticationCompletionRequestParameter>() {
    private val options: JsonReader.Options = JsonReader.Options.of("signature", "device")

    /**
     * One String adapter serves both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "signature")

    override fun fromJson(reader: JsonReader): PersonalInformationAuthenticationCompletionRequestParameter {
        var signature: String? = null
        var device: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is signature and 1 is device, following the order in options; -1 marks an
            // unrecognized key, which is skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> signature =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signature", "signature", reader)
                // A JSON null for either key throws immediately; a repeated key keeps its last
                // value.
                1 -> device = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device", reader)
            }
        }
        reader.endObject()
        // Missing keys throw here, signature checked first; for example {"signature":"x"} fails
        // with device reported missing.
        return PersonalInformationAuthenticationCompletionRequestParameter(
            signature = signature ?: throw Util.missingProperty("signature", "signature", reader),
            device = device ?: throw Util.missingProperty("device", "device", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PersonalInformationAuthenticationCompletionRequestParameter?,
    ) {
        // Null is rejected instead of being written as JSON null; wrapping the adapter with
        // nullSafe() handles null values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("signature")
        stringAdapter.toJson(writer, value.signature)
        writer.name("device")
        stringAdapter.toJson(writer, value.device)
        writer.endObject()
    }

    /**
     * Capacity 81 = 21-character prefix + 59-character class name + 1 for ')'.
     */
    override fun toString(): String = buildString(81) {
        append("GeneratedJsonAdapter(").append("PersonalInformationAuthenticationCompletionRequestParameter").append(
            ')'
        )
    }
}
