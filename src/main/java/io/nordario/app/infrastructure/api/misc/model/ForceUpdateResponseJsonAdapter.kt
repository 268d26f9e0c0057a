/*
 * Parses and writes ForceUpdateResponse as a JSON object with the string keys required_version and
 * update_url, reusing one Moshi String adapter for both. fromJson matches keys by index against
 * options, skips unknown ones and lets a repeated key overwrite the earlier value; only after
 * endObject does it check that both were present, reporting required_version first. toJson refuses
 * a null response and writes the keys in a fixed order.
 */
package io.nordario.app.infrastructure.api.misc.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class ForceUpdateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ForceUpdateResponse>() {

    /**
     * The order here fixes the indexes in fromJson: 0 is required_version, 1 is update_url.
     */
    private val options = JsonReader.Options.of("required_version", "update_url")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "requiredVersion")

    override fun fromJson(reader: JsonReader): ForceUpdateResponse {
        reader.beginObject()

        var requiredVersion: String? = null
        var updateUrl: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here at once, while an absent key is only caught
                    // after the loop.
                    requiredVersion = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("requiredVersion", "required_version", reader)
                }
                1 -> {
                    updateUrl = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("updateUrl", "update_url", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ForceUpdateResponse(
            requiredVersion ?: throw JsonExceptions.missingProperty("requiredVersion", "required_version", reader),
            updateUrl ?: throw JsonExceptions.missingProperty("updateUrl", "update_url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, forceUpdateResponse: ForceUpdateResponse?) {
        if (forceUpdateResponse == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("required_version")
        stringAdapter.toJson(writer, forceUpdateResponse.requiredVersion)
        writer.name("update_url")
        stringAdapter.toJson(writer, forceUpdateResponse.updateUrl)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ForceUpdateResponse)"
}
