/*
 * Converts one submission entry between JSON and `SubmissionInformation`, reading and writing
 * exactly two required keys, `type` and `label`. Parsing rejects an explicit null at once and a
 * missing key once the object closes. Unknown keys are skipped. The enum `type` goes through
 * whatever adapter Moshi provides for `SubmissionInformation.Type`.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.nordario.app.infrastructure.api.identity.model.SubmittedServiceVerificationResponse.HistoryElement.Detail.SubmissionInformation
import com.squareup.moshi.internal.Util as JsonExceptions

internal class SubmittedServiceVerificationResponse_HistoryElement_Detail_SubmissionInformationJsonAdapter(moshi: Moshi) : JsonAdapter<SubmissionInformation>() {
	/**
	 * Index 0 is type and 1 is label, matching the `when` branches in `fromJson`.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("type","label")

	override fun toString(): String = buildString(102) {
	append("GeneratedJsonAdapter(").append("SubmittedServiceVerificationResponse.HistoryElement.Detail.SubmissionInformation").append(')')
	}

	private val typeAdapter: JsonAdapter<SubmissionInformation.Type> = moshi.adapter<SubmissionInformation.Type>(SubmissionInformation.Type::class.java, emptySet(), "type")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "label")

	override fun fromJson(reader: JsonReader): SubmissionInformation {
		var type: SubmissionInformation.Type? = null
		var label: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
			// Null is not allowed for either field, unlike in the enclosing Detail adapter.
			// `"label": null` throws here, naming both the property and the JSON key.
			0 -> type = typeAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("type", "type", reader)
			1 -> label = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("label", "label", reader)
			-1 -> {
				// Unknown name, skip it.
				reader.skipName()
				reader.skipValue()
			}
			}
		}
		reader.endObject()
		// Checked after `endObject`, so `{"type":…}` alone consumes the whole object and then
		// fails on `label`.
		return SubmissionInformation(
			type = type ?: throw JsonExceptions.missingProperty("type", "type", reader),
			label = label ?: throw JsonExceptions.missingProperty("label", "label", reader)
		)
	}

	override fun toJson(writer: JsonWriter, `value`: SubmissionInformation? ) {
		if (`value` == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("type")
		typeAdapter.toJson(writer, `value`.type)
		writer.name("label")
		// `toJson` has no null handling of its own. The non-null property types let it write both
		// values directly.
		stringAdapter.toJson(writer, `value`.label)
		writer.endObject()
	}
}
