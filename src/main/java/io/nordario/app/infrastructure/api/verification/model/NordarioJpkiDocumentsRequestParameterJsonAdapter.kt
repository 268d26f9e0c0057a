/*
 * Reads and writes NordarioJpkiDocumentsRequestParameter as a flat JSON object with nine string
 * keys, using Moshi's streaming API. fromJson gathers each key into a nullable local and builds
 * the data class only after the object closes, failing on any absent required key. toJson writes
 * every key in the order of the options list. Eight keys share a non-null String adapter, and
 * "individual_number" uses a nullable one, so only that key may be absent or null.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class NordarioJpkiDocumentsRequestParameterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NordarioJpkiDocumentsRequestParameter>() {
    /**
     * A key's position in this list is the index selectName returns, so branch 0 is "signature"
     * and branch 8 is "individual_number". Reordering the list without renumbering the when
     * branches would store values in the wrong slots.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "signature", "certificate", "name", "name_sub_position", "birth", "gender", "address", "address_sub_position", "individual_number",
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "signatureBase64")
    /**
     * Both adapters are looked up for String. The declared String? type is what lets
     * individual_number results go unchecked.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "individualNumber")

    override fun fromJson(reader: JsonReader): NordarioJpkiDocumentsRequestParameter? {
        reader.beginObject()
        var signatureBase64: String? = null
        var certificateBase64: String? = null
        var name: String? = null
        var nameSubPosition: String? = null
        var birth: String? = null
        var gender: String? = null
        var address: String? = null
        var addressSubPosition: String? = null
        var individualNumberValue: String? = null
        // Each slot stays null until its key appears, and a key seen twice keeps its last value.
        // For example, {"signature":"a","extra":1} sets only signatureBase64 and skips "extra",
        // then fails below because certificate is missing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key throws JsonDataException right here, naming both
                // the Kotlin property and the JSON key, before the rest of the object is read.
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

                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader,
                )

                3 -> nameSubPosition = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "nameSubPosition",
                    "name_sub_position",
                    reader,
                )

                4 -> birth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "birth",
                    "birth",
                    reader,
                )

                5 -> gender = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "gender",
                    "gender",
                    reader,
                )

                6 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "address",
                    "address",
                    reader,
                )

                7 -> addressSubPosition =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "addressSubPosition",
                        "address_sub_position",
                        reader,
                    )

                // There is no null check here, so an absent key and an explicit null both leave
                // individualNumber null.
                8 -> individualNumberValue = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so skipName has to come
                    // before skipValue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required slots are checked in the order written, so when several keys are missing the
        // error reports "signature" first.
        return NordarioJpkiDocumentsRequestParameter(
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
            name = name ?: throw Util.missingProperty(
                "name",
                "name",
                reader
            ),
            nameSubPosition = nameSubPosition ?: throw Util.missingProperty(
                "nameSubPosition",
                "name_sub_position",
                reader
            ),
            birth = birth ?: throw Util.missingProperty(
                "birth",
                "birth",
                reader
            ),
            gender = gender ?: throw Util.missingProperty(
                "gender",
                "gender",
                reader
            ),
            address = address ?: throw Util.missingProperty(
                "address",
                "address",
                reader
            ),
            addressSubPosition = addressSubPosition ?: throw Util.missingProperty(
                "addressSubPosition",
                "address_sub_position",
                reader
            ),
            individualNumber = individualNumberValue,
        )
    }

    /**
     * Null is rejected rather than written, so callers that need a JSON null have to wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: NordarioJpkiDocumentsRequestParameter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("signature")
        stringAdapter.toJson(writer, value_.signatureBase64)
        writer.name("certificate")
        stringAdapter.toJson(writer, value_.certificateBase64)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("name_sub_position")
        stringAdapter.toJson(writer, value_.nameSubPosition)
        writer.name("birth")
        stringAdapter.toJson(writer, value_.birth)
        writer.name("gender")
        stringAdapter.toJson(writer, value_.gender)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("address_sub_position")
        stringAdapter.toJson(writer, value_.addressSubPosition)
        // The key is always emitted. A null individualNumber becomes a JSON null, and Moshi's
        // JsonWriter drops it together with the name when serializeNulls is off.
        writer.name("individual_number")
        nullableStringAdapter.toJson(writer, value_.individualNumber)
        writer.endObject()
    }

    /**
     * Capacity 60 covers the 21-character prefix, the 37-character class name and the closing
     * parenthesis, 59 characters in all.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(NordarioJpkiDocumentsRequestParameter)")
    }
}
