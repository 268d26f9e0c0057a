/*
 * Reads and writes CreateIDCardRequestParameter as a JSON object with snake_case keys. A String
 * adapter handles the verification id, and a nested adapter handles the personal information
 * object. fromJson collects both fields in any order and skips unknown keys, then requires both;
 * toJson writes them in a fixed order.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.nordario.app.infrastructure.api.identity.model.CreateIDCardRequestParameter.PersonalInformationEntity

class CreateIDCardRequestParameterJsonAdapter(moshi: Moshi) : JsonAdapter<CreateIDCardRequestParameter>() {

    /**
     * The option indexes match the when branches below: 0 is verification_id_for_app and 1 is
     * personal_information.
     */
    private val options = JsonReader.Options.of("verification_id_for_app", "personal_information")

    /**
     * Moshi uses the field name passed here for diagnostics; the adapter itself handles any String
     * value.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "verificationIdForApp")

    private val personalInformationEntityAdapter: JsonAdapter<PersonalInformationEntity> =
        moshi.adapter(PersonalInformationEntity::class.java, emptySet(), "personalInformation")

    override fun fromJson(reader: JsonReader): CreateIDCardRequestParameter {
        var verificationIdForApp: String? = null
        var personalInformation: PersonalInformationEntity? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> verificationIdForApp = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("verificationIdForApp", "verification_id_for_app", reader)
                1 -> personalInformation = personalInformationEntityAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("personalInformation", "personal_information", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Either key may be absent or repeated. A repeated key overwrites the earlier value, and a
        // missing key throws missingProperty with both the Kotlin name and the JSON name.
        return CreateIDCardRequestParameter(
            verificationIdForApp ?: throw Util.missingProperty("verificationIdForApp", "verification_id_for_app", reader),
            personalInformation ?: throw Util.missingProperty("personalInformation", "personal_information", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateIDCardRequestParameter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in declaration order, so input that gives personal_information
        // first still comes out with it second.
        writer.beginObject()
        writer.name("verification_id_for_app")
        stringAdapter.toJson(writer, value.verificationIdForApp)
        writer.name("personal_information")
        personalInformationEntityAdapter.toJson(writer, value.personalInformation)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("CreateIDCardRequestParameter").append(')')
    }
}
