/*
 * Maps NordarioTisJpkiDocumentsRequestParameter to and from a two-key JSON object through Moshi's
 * streaming API, with one non-null String adapter shared by both keys. Reading gathers each key
 * into a nullable local, skips unknown keys and builds the object only after endObject. Writing
 * always emits signature first, then certificate.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class NordarioTisJpkiDocumentsRequestParameterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NordarioTisJpkiDocumentsRequestParameter>() {
    /**
     * selectName returns 0 for "signature" and 1 for "certificate", matching the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "signature", "certificate"
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "signatureBase64")

    override fun fromJson(reader: JsonReader): NordarioTisJpkiDocumentsRequestParameter? {
        reader.beginObject()
        var signatureBase64: String? = null
        var certificateBase64: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. A JSON null for either key throws
            // JsonDataException at once, rather than waiting for the missing-key checks.
            when (reader.selectName(options)) {
                0 -> signatureBase64 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "signatureBase64",
                    "signature",
                    reader,
                )

                1 -> certificateBase64 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "certificateBase64",
                    "certificate",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName did not consume the unmatched name, so the name is skipped before
                    // its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"signature":"s"}, the loop ends with certificateBase64 null, so construction throws
        // a missing-property error for "certificate".
        return NordarioTisJpkiDocumentsRequestParameter(
            signatureBase64 = signatureBase64 ?: throw Util.missingProperty(
                "signatureBase64",
                "signature",
                reader
            ),
            certificateBase64 = certificateBase64 ?: throw Util.missingProperty(
                "certificateBase64",
                "certificate",
                reader
            ),
        )
    }

    /**
     * Null input throws NullPointerException, so only a non-null instance is ever written.
     */
    override fun toJson(writer: JsonWriter, value_: NordarioTisJpkiDocumentsRequestParameter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("signature")
        stringAdapter.toJson(writer, value_.signatureBase64)
        writer.name("certificate")
        stringAdapter.toJson(writer, value_.certificateBase64)
        writer.endObject()
    }

    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(NordarioTisJpkiDocumentsRequestParameter)")
    }
}
