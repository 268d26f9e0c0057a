/*
 * Reads and writes SubmissionAgreementResponse.NordarioIdCard as a JSON object with keys state,
 * last_updated_on and personal_information. Each key's value goes to a delegate adapter; state is
 * decoded by the adapter for NordarioIdCardState, and personal_information by the
 * PersonalInformation adapter in the same package. All three fields are required, so a null value
 * fails at once and a missing key fails when the card is built. toJson writes the same keys in a
 * fixed order.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubmissionAgreementResponse_NordarioIdCardJsonAdapter(moshi: Moshi) : JsonAdapter<SubmissionAgreementResponse.NordarioIdCard>() {
    /**
     * The option indexes 0, 1 and 2 select the branches in fromJson, so this order must match
     * them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("state", "last_updated_on", "personal_information")
    private val nordarioIdCardStateAdapter: JsonAdapter<SubmissionAgreementResponse.NordarioIdCard.NordarioIdCardState> = moshi.adapter(SubmissionAgreementResponse.NordarioIdCard.NordarioIdCardState::class.java, emptySet(), "state")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "lastUpdatedOn")
    /**
     * The last argument only labels the field in Moshi's error messages. It is the name the
     * constructor uses, capital letter included.
     */
    private val personalInformationAdapter: JsonAdapter<SubmissionAgreementResponse.PersonalInformation> = moshi.adapter(SubmissionAgreementResponse.PersonalInformation::class.java, emptySet(), "PersonalInformation")

    override fun fromJson(reader: JsonReader): SubmissionAgreementResponse.NordarioIdCard {
        var state: SubmissionAgreementResponse.NordarioIdCard.NordarioIdCardState? = null
        var lastUpdatedOn: String? = null
        var personalInformation: SubmissionAgreementResponse.PersonalInformation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null state, date or personal_information value throws unexpectedNull here,
                // with the JSON path. Nothing is defaulted.
                0 -> state = nordarioIdCardStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                1 -> lastUpdatedOn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastUpdatedOn", "last_updated_on", reader)
                2 -> personalInformation = personalInformationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("PersonalInformation_", "personal_information", reader)
                else -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Any required key absent from the object throws missingProperty. The checks run in order,
        // so the first missing key (state, then last_updated_on) is the one reported.
        return SubmissionAgreementResponse.NordarioIdCard(
            state = state ?: throw Util.missingProperty("state", "state", reader),
            lastUpdatedOn = lastUpdatedOn ?: throw Util.missingProperty("lastUpdatedOn", "last_updated_on", reader),
            PersonalInformation = personalInformation ?: throw Util.missingProperty("PersonalInformation_", "personal_information", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SubmissionAgreementResponse.NordarioIdCard?) {
        // Writing a null card throws; nullable cards are written by wrapping this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        nordarioIdCardStateAdapter.toJson(writer, value.state)
        writer.name("last_updated_on")
        stringAdapter.toJson(writer, value.lastUpdatedOn)
        writer.name("personal_information")
        // The personal information is written by its own adapter as a nested object.
        personalInformationAdapter.toJson(writer, value.PersonalInformation)
        writer.endObject()
    }
    
    override fun toString(): String {
        // The capacity of 65 holds the 64-character result: a 21-character prefix, the
        // 42-character type name and the closing parenthesis.
        val sb = StringBuilder(65)
        sb.append("GeneratedJsonAdapter(").append("SubmissionAgreementResponse.NordarioIdCard").append(")")
        return sb.toString()
    }
}
