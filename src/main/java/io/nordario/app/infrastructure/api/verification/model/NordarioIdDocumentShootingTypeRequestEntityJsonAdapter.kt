/*
 * Converts a one-key JSON object, whose only key is "value", to and from
 * NordarioIdDocumentShootingTypeRequestEntity using Moshi's streaming reader and writer. The
 * nested IdDocumentType is handled by the adapter Moshi resolves for that type at construction,
 * and both directions share that adapter. On read, unknown keys are skipped, and a missing or null
 * "value" fails.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class NordarioIdDocumentShootingTypeRequestEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NordarioIdDocumentShootingTypeRequestEntity>() {
    /**
     * Index 0 here is what selectName returns for "value", so any added key must match its
     * position in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "value"
    )
    private val idDocumentTypeAdapter: JsonAdapter<VerificationSubmissionResponse.Process.Spec.IdDocument.IdDocumentType> =
        moshi.adapter(VerificationSubmissionResponse.Process.Spec.IdDocument.IdDocumentType::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): NordarioIdDocumentShootingTypeRequestEntity? {
        reader.beginObject()
        var idDocumentTypeValue: VerificationSubmissionResponse.Process.Spec.IdDocument.IdDocumentType? =
            null
        while (reader.hasNext()) {
            // A repeated "value" key is read again and the last one wins. For -1, no listed name
            // matched and the name is still unread, so both it and its value are skipped.
            when (reader.selectName(options)) {
                0 -> idDocumentTypeValue = idDocumentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "value__",
                    "value",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key check runs only after endObject, so an object lacking "value" is fully
        // consumed before JsonDataException is thrown.
        return NordarioIdDocumentShootingTypeRequestEntity(
            value = idDocumentTypeValue ?: throw Util.missingProperty(
                "value__",
                "value",
                reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: NordarioIdDocumentShootingTypeRequestEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        idDocumentTypeAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(NordarioIdDocumentShootingTypeRequestEntity)")
    }
}
