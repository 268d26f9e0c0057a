/*
 * Converts one history entry between JSON and `HistoryElement` using Moshi's streaming reader and
 * writer. The `type`, `detail` and `created_at` values go to adapters that the Moshi instance
 * supplies at construction, so the format of the nested `Detail` and the timestamp depends on what
 * Moshi has registered. Reading collects each field into a local and builds the element only after
 * the object closes. Writing emits the three names in a fixed order.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.nordario.app.infrastructure.api.identity.model.SubmittedServiceVerificationResponse.HistoryElement
import com.squareup.moshi.internal.Util as JsonExceptions
import org.threeten.bp.LocalDateTime

internal class SubmittedServiceVerificationResponse_HistoryElementJsonAdapter(moshi: Moshi) : JsonAdapter<SubmittedServiceVerificationResponse.HistoryElement>() {
	/**
	 * The position of each name is the index that `selectName` returns, which the `when` in
	 * `fromJson` relies on: 0 is type, 1 is detail, 2 is created_at. Reordering this list without
	 * changing those branches would send values into the wrong fields.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("type","detail","created_at")

	override fun toString(): String = buildString(73) {
	append("GeneratedJsonAdapter(").append("SubmittedServiceVerificationResponse.HistoryElement").append(')')
	}

	private val historyTypeAdapter: JsonAdapter<HistoryElement.HistoryType> = moshi.adapter<HistoryElement.HistoryType>(HistoryElement.HistoryType::class.java, emptySet(), "type")
	private val detailAdapter: JsonAdapter<HistoryElement.Detail> = moshi.adapter<HistoryElement.Detail>(HistoryElement.Detail::class.java, emptySet(), "detail")
	private val localDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter<LocalDateTime>(LocalDateTime::class.java, emptySet(), "createdAt")

	override fun fromJson(reader: JsonReader): HistoryElement {
		var type: SubmittedServiceVerificationResponse.HistoryElement.HistoryType? = null
		var detail: SubmittedServiceVerificationResponse.HistoryElement.Detail? = null
		var createdAt: LocalDateTime? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
			// A key that is present but holds JSON null fails at once. It is not left null for the
			// later missing-property check. If a key appears twice, the last value overwrites the
			// earlier one.
			0 -> type = historyTypeAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("type", "type", reader)
			1 -> detail = detailAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("detail", "detail", reader)
			2 -> createdAt = localDateTimeAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("createdAt", "created_at", reader)
			-1 -> {
				// Unknown name, skip it.
				reader.skipName()
				reader.skipValue()
			}
			}
		}
		reader.endObject()
		// Each key that never appeared causes `missingProperty` to throw. Only these three are
		// required: `{"type":…,"detail":…}` fails on `createdAt`.
		return HistoryElement(
			type = type ?: throw JsonExceptions.missingProperty("type", "type", reader),
			detail = detail ?: throw JsonExceptions.missingProperty("detail", "detail", reader),
			createdAt = createdAt ?: throw JsonExceptions.missingProperty("createdAt", "created_at", reader)
		)
	}

	override fun toJson(writer: JsonWriter, `value`: HistoryElement? ) {
		if (`value` == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("type")
		historyTypeAdapter.toJson(writer, `value`.type)
		writer.name("detail")
		detailAdapter.toJson(writer, `value`.detail)
		writer.name("created_at")
		// The wire name is `created_at`, while the property is `createdAt`.
		localDateTimeAdapter.toJson(writer, `value`.createdAt)
		writer.endObject()
	}
}
