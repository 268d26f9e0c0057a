/*
 * Converts UserRegistrationCompletionRequestParameter to and from a JSON object with two string
 * entries, signature and device. Reading collects each value into a nullable local as its key
 * turns up, ignores unknown keys, and constructs the parameter only once the object is closed and
 * both values are known. Writing emits signature and then device, with no null handling for the
 * parameter itself.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class UserRegistrationCompletionRequestParameterJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserRegistrationCompletionRequestParameter>() {
    /**
     * The position in this list is the number that selectName returns: 0 for signature and 1 for
     * device.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("signature", "device")
    /**
     * Although it is requested under the name signature, this single adapter also reads and writes
     * device.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "signature")
    
    /**
     * 64 = 21 + 42 for the type name + 1.
     */
    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(")
            .append("UserRegistrationCompletionRequestParameter")
            .append(')')
    }
    
    override fun fromJson(reader: JsonReader): UserRegistrationCompletionRequestParameter {
        var signature: String? = null
        var device: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The skipName call must come first because selectName does not consume a name
                    // it fails to match.
                    reader.skipValue()
                }
                // A present key with a null value throws here, before any later keys are read.
                0 -> signature = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("signature", "signature", reader)
                1 -> device = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("device", "device", reader)
            }
        }
        reader.endObject()
        // signature is checked before device, so when both keys are missing the error names
        // signature.
        return UserRegistrationCompletionRequestParameter(
            signature = signature ?: throw JsonExceptions.missingProperty("signature", "signature", reader),
            device = device ?: throw JsonExceptions.missingProperty("device", "device", reader),
        )
    }
    
    override fun toJson(
        writer: JsonWriter,
        parameter_: UserRegistrationCompletionRequestParameter?,
    ) {
        // The caller must pass a non-null value or wrap this adapter with nullSafe.
        if (parameter_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in a fixed order no matter in what order they were read.
        writer.beginObject()
        writer.name("signature")
        stringAdapter.toJson(writer, parameter_.signature)
        writer.name("device")
        stringAdapter.toJson(writer, parameter_.device)
        writer.endObject()
    }
}
