/*
 * Converts `UpdateConfirmationResponse` to and from a JSON object with a single required `result`
 * key. The enum itself is decoded by Moshi's adapter for `UpdateConfirmationResponseType`, which
 * reads the `@Json` wire names declared on its constants. Other keys are skipped, and the object
 * must close before the response is built.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.nordario.app.infrastructure.api.identity.model.UpdateConfirmationResponse.UpdateConfirmationResponseType
import com.squareup.moshi.internal.Util as JsonExceptions

internal class UpdateConfirmationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateConfirmationResponse>() {
	/**
	 * The only option, so `selectName` returns 0 for `result` and -1 for anything else.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("result")

	override fun toString(): String = buildString(48) {
	append("GeneratedJsonAdapter(").append("UpdateConfirmationResponse").append(')')
	}

	private val updateConfirmationResponseTypeAdapter: JsonAdapter<UpdateConfirmationResponseType>
			 = moshi.adapter<UpdateConfirmationResponseType>(UpdateConfirmationResponseType::class.java, emptySet(), "result")

	override fun fromJson(reader: JsonReader): UpdateConfirmationResponse {
		var result: UpdateConfirmationResponseType? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
			// `"result": null` throws `unexpectedNull` immediately. The property is non-nullable,
			// so no null may reach the constructor.
			0 -> result = updateConfirmationResponseTypeAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("result", "result", reader)
			-1 -> {
				// Unknown name, skip it.
				reader.skipName()
				reader.skipValue()
			}
			}
		}
		reader.endObject()
		// An object without `result`, including `{}`, throws `missingProperty` here after the
		// reader has consumed the whole object.
		return UpdateConfirmationResponse(
			result = result ?: throw JsonExceptions.missingProperty("result", "result", reader)
		)
	}

	override fun toJson(writer: JsonWriter, `value`: UpdateConfirmationResponse? ) {
		if (`value` == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("result")
		// The enum is written through the same adapter used for reading, so `Updatable` is emitted
		// as "updatable".
		updateConfirmationResponseTypeAdapter.toJson(writer, `value`.result)
		writer.endObject()
	}
}
