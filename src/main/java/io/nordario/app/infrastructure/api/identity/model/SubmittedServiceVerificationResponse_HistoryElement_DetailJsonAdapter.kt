/*
 * Converts the detail object of a history entry between JSON and `HistoryElement.Detail`. All four
 * fields are optional. A missing key and an explicit null both become a null property, and unknown
 * keys are skipped. Nested submission entries and string lists go through collection adapters
 * obtained from Moshi.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.nordario.app.infrastructure.api.identity.model.SubmittedServiceVerificationResponse.HistoryElement
import io.nordario.app.infrastructure.api.identity.model.SubmittedServiceVerificationResponse.HistoryElement.Detail.SubmissionInformation

internal class SubmittedServiceVerificationResponse_HistoryElement_DetailJsonAdapter(moshi: Moshi) : JsonAdapter<SubmittedServiceVerificationResponse.HistoryElement.Detail>() {
	/**
	 * Index order here drives the `when` in `fromJson`: purpose 0, submission_information 1,
	 * nordario_id_card_used 2, reasons 3. The singular JSON name maps to the plural property
	 * `submissionInformations`.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("purpose","submission_information","nordario_id_card_used","reasons")

	override fun toString(): String = buildString(80) {
	append("GeneratedJsonAdapter(").append("SubmittedServiceVerificationResponse.HistoryElement.Detail").append(')')
	}

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "purpose")
	/**
	 * `Types.newParameterizedType` builds the generic type `List<SubmissionInformation>`, so Moshi
	 * returns a list adapter that decodes each element with the `SubmissionInformation` adapter.
	 */
	private val nullableListOfSubmissionInformationAdapter: JsonAdapter<List<SubmissionInformation>?> = moshi.adapter<List<SubmissionInformation>?>(Types.newParameterizedType(List::class.java, SubmissionInformation::class.java), emptySet(), "submissionInformations")
	/**
	 * `javaObjectType` asks Moshi for boxed `java.lang.Boolean`, whose adapter accepts JSON null.
	 * The primitive boolean adapter would reject null.
	 */
	private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "nordarioIdCardUsed")
	private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "reasons")

	override fun fromJson(reader: JsonReader): HistoryElement.Detail {
		var purpose: String? = null
		var submissionInformations: List<SubmissionInformation>? = null
		var nordarioIdCardUsed: Boolean? = null
		var reasons: List<String>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
			// There is no null check, so `"purpose": null` and an absent `purpose` give the same
			// result.
			0 -> purpose = nullableStringAdapter.fromJson(reader)
			1 -> submissionInformations = nullableListOfSubmissionInformationAdapter.fromJson(reader)
			2 -> nordarioIdCardUsed = nullableBooleanAdapter.fromJson(reader)
			3 -> reasons = nullableListOfStringAdapter.fromJson(reader)
			-1 -> {
				// Unknown name, skip it.
				reader.skipName()
				reader.skipValue()
			}
			}
		}
		reader.endObject()
		// No `missingProperty` checks run here, so `{}` produces a Detail with all four fields
		// null.
		return HistoryElement.Detail(
			purpose = purpose,
			submissionInformations = submissionInformations,
			nordarioIdCardUsed = nordarioIdCardUsed,
			reasons = reasons
		)
	}

	override fun toJson(writer: JsonWriter, `value`: HistoryElement.Detail? ) {
		if (`value` == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("purpose")
		// Every name is written even when its value is null. With JsonWriter's default, where
		// `serializeNulls` is off, a null value drops the pending name, so the key is left out of
		// the output.
		nullableStringAdapter.toJson(writer, `value`.purpose)
		writer.name("submission_information")
		nullableListOfSubmissionInformationAdapter.toJson(writer, `value`.submissionInformations)
		writer.name("nordario_id_card_used")
		nullableBooleanAdapter.toJson(writer, `value`.nordarioIdCardUsed)
		writer.name("reasons")
		nullableListOfStringAdapter.toJson(writer, `value`.reasons)
		writer.endObject()
	}
}
