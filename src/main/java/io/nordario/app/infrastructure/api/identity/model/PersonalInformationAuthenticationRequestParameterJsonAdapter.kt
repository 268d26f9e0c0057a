/*
 * Reads and writes PersonalInformationAuthenticationRequestParameter as a JSON object with one
 * key, method_type. The value's own encoding is left to whatever adapter the Moshi instance
 * supplies for AuthenticationMethod.Type. The key must appear with a non-null value, or fromJson
 * throws.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PersonalInformationAuthenticationRequestParameterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PersonalInformationAuthenticationRequestParameter>() {
    private val options: JsonReader.Options = JsonReader.Options.of("method_type")

    /**
     * Looked up once at construction, so the Moshi instance must already be able to handle
     * AuthenticationMethod.Type.
     */
    private val typeAdapter: JsonAdapter<AuthenticationMethod.Type> =
        moshi.adapter(AuthenticationMethod.Type::class.java, emptySet(), "methodType")

    override fun fromJson(reader: JsonReader): PersonalInformationAuthenticationRequestParameter {
        var methodType: AuthenticationMethod.Type? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null, or any null the type adapter returns, throws unexpectedNull.
                0 -> methodType = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("methodType", "method_type", reader)
            }
        }
        reader.endObject()
        // Checked after the loop, so a missing method_type is reported only once all keys are
        // consumed.
        return PersonalInformationAuthenticationRequestParameter(
            methodType = methodType ?: throw Util.missingProperty("methodType", "method_type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PersonalInformationAuthenticationRequestParameter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("method_type")
        typeAdapter.toJson(writer, value.methodType)
        writer.endObject()
    }

    /**
     * Capacity 71 = 21 + 49-character class name + 1.
     */
    override fun toString(): String = buildString(71) {
        append("GeneratedJsonAdapter(").append("PersonalInformationAuthenticationRequestParameter").append(')')
    }
}
