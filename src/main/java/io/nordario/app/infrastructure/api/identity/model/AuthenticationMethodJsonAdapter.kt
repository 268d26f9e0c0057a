/*
 * Reads and writes AuthenticationMethod as a JSON object with one field. The type value is passed
 * to the Moshi adapter for AuthenticationMethod.Type, which applies the enum's @Json names.
 * fromJson collects the field while scanning keys and builds the object after endObject; toJson
 * writes it back under the same key.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthenticationMethodJsonAdapter(moshi: Moshi) : JsonAdapter<AuthenticationMethod>() {

    private val options = JsonReader.Options.of("type")

    private val typeAdapter: JsonAdapter<AuthenticationMethod.Type> =
        moshi.adapter(AuthenticationMethod.Type::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): AuthenticationMethod {
        var type: AuthenticationMethod.Type? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index in options (0 for type), or -1 for any other key; for
            // -1 both the key and its value are skipped.
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A JSON null for type throws unexpectedNull above, while an absent key leaves type null
        // and throws missingProperty here.
        return AuthenticationMethod(
            type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthenticationMethod?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AuthenticationMethod").append(')')
    }
}
