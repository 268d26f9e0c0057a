/*
 * Reads and writes IDCardUpdateConfirmationRequestParameter as a JSON object with the single key
 * verification_id_for_app, through a String adapter taken from the given Moshi. fromJson fills a
 * nullable local while scanning keys and builds the object after endObject.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class IDCardUpdateConfirmationRequestParameterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IDCardUpdateConfirmationRequestParameter>() {
    private val options: JsonReader.Options = JsonReader.Options.of("verification_id_for_app")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "verificationIdForApp")

    override fun fromJson(reader: JsonReader): IDCardUpdateConfirmationRequestParameter {
        var verificationIdForApp: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for verification_id_for_app and -1 for any other key, whose name
            // and value are both skipped, so unknown fields are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws at once; a repeated key overwrites the earlier
                // value.
                0 -> verificationIdForApp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verificationIdForApp", "verification_id_for_app", reader)
            }
        }
        reader.endObject()
        // A missing key throws here, only after the whole object is consumed.
        return IDCardUpdateConfirmationRequestParameter(
            verificationIdForApp = verificationIdForApp ?: throw Util.missingProperty("verificationIdForApp", "verification_id_for_app", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: IDCardUpdateConfirmationRequestParameter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("verification_id_for_app")
        stringAdapter.toJson(writer, value.verificationIdForApp)
        writer.endObject()
    }

    /**
     * Capacity 62 = the 21-character prefix + the 40-character class name + 1 for ')'.
     */
    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("IDCardUpdateConfirmationRequestParameter").append(')')
    }
}
