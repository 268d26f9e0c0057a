/*
 * Reads and writes UserRegistrationRequestParameter as a JSON object with a single string entry,
 * public_key. fromJson walks every key, keeps only public_key, and after endObject fails if it was
 * never seen. toJson writes that one entry back through the same String adapter.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class UserRegistrationRequestParameterJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserRegistrationRequestParameter>() {
    /**
     * selectName returns 0 for public_key and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("public_key")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "publicKey")
    
    /**
     * 54 = 21 + 32 for the type name + 1.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("UserRegistrationRequestParameter").append(')')
    }
    
    override fun fromJson(reader: JsonReader): UserRegistrationRequestParameter {
        var publicKey: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name is left pending by selectName, so both it and its value
                    // are skipped.
                    reader.skipValue()
                }
                // A null value fails at once, and a second public_key replaces the first.
                0 -> publicKey = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("publicKey", "public_key", reader)
            }
        }
        reader.endObject()
        // An absent public_key reaches this point as null and fails as a missing property.
        return UserRegistrationRequestParameter(
            publicKey = publicKey ?: throw JsonExceptions.missingProperty("publicKey", "public_key", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, parameter_: UserRegistrationRequestParameter?) {
        // Null is rejected rather than written as JSON null.
        if (parameter_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("public_key")
        stringAdapter.toJson(writer, parameter_.publicKey)
        writer.endObject()
    }
}
