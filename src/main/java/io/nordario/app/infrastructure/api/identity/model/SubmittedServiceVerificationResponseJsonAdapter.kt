/*
 * Reads and writes `SubmittedServiceVerificationResponse` JSON field by field, delegating each
 * value to an adapter looked up from `Moshi` when the adapter is built. `fromJson` collects values
 * into nullable locals as keys appear, in any order, then builds the object. `submitted_on` and
 * `histories` must be present and non-null, while `result` may be missing or null. `toJson` always
 * writes all three keys in a fixed order.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDate

class SubmittedServiceVerificationResponseJsonAdapter(
    moshi: Moshi
): JsonAdapter<SubmittedServiceVerificationResponse>() {
    /**
     * The position of each name here is the index `selectName` returns, so 0 is result, 1 is
     * submitted_on and 2 is histories. Reordering this list without changing the `when` below
     * mixes up the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result",
            "submitted_on", "histories")

    /**
     * The last argument names the property for Moshi's error messages. Each delegate is created
     * once and reused on every call.
     */
    private val nullableConfirmationResultAdapter:
            JsonAdapter<SubmittedServiceVerificationResponse.ConfirmationResult?> =
                    moshi.adapter(SubmittedServiceVerificationResponse.ConfirmationResult::class.java,
                    emptySet(), "result")

    private val localDateAdapter: JsonAdapter<LocalDate> =
            moshi.adapter(LocalDate::class.java, emptySet(), "submittedOn")

    private val listOfHistoryElementAdapter:
            JsonAdapter<List<SubmittedServiceVerificationResponse.HistoryElement>> =
                    moshi.adapter(Types.newParameterizedType(List::class.java,
                    SubmittedServiceVerificationResponse.HistoryElement::class.java), emptySet(),
                    "histories")

    override fun toString(): String =
            "GeneratedJsonAdapter(SubmittedServiceVerificationResponse)"

    /**
     * If a key appears twice, the later value overwrites the earlier one, because each branch
     * simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): SubmittedServiceVerificationResponse {
        var result0: SubmittedServiceVerificationResponse.ConfirmationResult? = null
        var submittedOn0: LocalDate? = null
        var histories0: List<SubmittedServiceVerificationResponse.HistoryElement>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result0 = nullableConfirmationResultAdapter.fromJson(reader)
                // An explicit JSON null fails here with `unexpectedNull`, whereas a key that never
                // appears fails only after the loop, with `missingProperty`.
                1 -> submittedOn0 = localDateAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("submittedOn", "submitted_on", reader)
                2 -> histories0 = listOfHistoryElementAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("histories", "histories", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // `result0` stays null when the key is absent, which `toModel` later reads as
        // `Confirming`.
        return SubmittedServiceVerificationResponse(
                result = result0,
                submittedOn = submittedOn0 ?: throw Util.missingProperty("submittedOn",
                        "submitted_on", reader),
                histories = histories0 ?: throw Util.missingProperty("histories", "histories",
                        reader)
        )
    }

    /**
     * Writes `result` through the nullable adapter even when it is null, so the key is never
     * dropped from the output.
     */
    override fun toJson(writer: JsonWriter, value_: SubmittedServiceVerificationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        nullableConfirmationResultAdapter.toJson(writer, value_.result)
        writer.name("submitted_on")
        localDateAdapter.toJson(writer, value_.submittedOn)
        writer.name("histories")
        listOfHistoryElementAdapter.toJson(writer, value_.histories)
        writer.endObject()
    }
}
