/*
 * Reads and writes AuthenticationMethodResponse as a JSON object with one methods array. The list
 * adapter is built once from a parameterized List<AuthenticationMethod> type, so each element goes
 * through the adapter Moshi resolves for AuthenticationMethod. fromJson ignores unknown keys and
 * requires methods to be present and non-null.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AuthenticationMethodResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AuthenticationMethodResponse>() {

    private val options = JsonReader.Options.of("methods")

    /**
     * newParameterizedType keeps the element type, which a raw List::class.java would lose, so
     * Moshi can choose the element adapter.
     */
    private val listOfAuthenticationMethodAdapter: JsonAdapter<List<AuthenticationMethod>> =
        moshi.adapter(Types.newParameterizedType(
            List::class.java,
            AuthenticationMethod::class.java),
            emptySet(),
            "methods"
        )

    override fun fromJson(reader: JsonReader): AuthenticationMethodResponse {
        var methods: List<AuthenticationMethod>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> methods = listOfAuthenticationMethodAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("methods", "methods", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An empty array gives an empty list and passes; only an absent key reaches
        // missingProperty.
        return AuthenticationMethodResponse(
            methods ?: throw Util.missingProperty("methods", "methods", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthenticationMethodResponse?) {
        // Null values are rejected here, so callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("methods")
        listOfAuthenticationMethodAdapter.toJson(writer, value.methods)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("AuthenticationMethodResponse").append(')')
    }
}
