/*
 * Converts a Document to and from a JSON object with the keys "label" and "submitted_at". The
 * string and LocalDateTime values are handled by adapters taken from the Moshi instance at
 * construction. fromJson accepts the keys in any order and holds each value in a nullable local,
 * then builds the Document only if both keys were present. toJson always writes both keys back in
 * that fixed order.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import org.threeten.bp.LocalDateTime

class SubmittedServiceSubmissionInformationResponse_DocumentJsonAdapter(moshi: Moshi) :
  JsonAdapter<SubmittedServiceSubmissionInformationResponse.Document>() {
  /**
   * selectName returns each key's index in this list, so the branches in fromJson depend on
   * "label" staying at 0 and "submitted_at" at 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "submitted_at")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, setOf(), "label")

  /**
   * The text form of the timestamp depends entirely on the LocalDateTime adapter registered with
   * the Moshi instance.
   */
  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter<LocalDateTime>(LocalDateTime::class.java, setOf(),
      "submittedAt")

  override fun fromJson(reader: JsonReader): SubmittedServiceSubmissionInformationResponse.Document {
    var label: String? = null
    var submittedAt: LocalDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here while the object is still being read, so a null value
        // and a missing key raise different errors.
        0 -> label = this@SubmittedServiceSubmissionInformationResponse_DocumentJsonAdapter.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
        1 -> submittedAt =
            this@SubmittedServiceSubmissionInformationResponse_DocumentJsonAdapter.localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("submittedAt", "submitted_at", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and raises missingProperty here; if a key
    // appears twice, the later value wins.
    return SubmittedServiceSubmissionInformationResponse.Document(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        submittedAt = submittedAt ?: throw Util.missingProperty("submittedAt", "submitted_at", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubmittedServiceSubmissionInformationResponse.Document?) {
    if (value_ == null) {
      // Null is rejected rather than written as JSON null, so callers that need null output must
      // wrap this adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    this@SubmittedServiceSubmissionInformationResponse_DocumentJsonAdapter.stringAdapter.toJson(writer, value_.label)
    writer.name("submitted_at")
    this@SubmittedServiceSubmissionInformationResponse_DocumentJsonAdapter.localDateTimeAdapter.toJson(writer, value_.submittedAt)
    writer.endObject()
  }

  /**
   * The 76 is only the builder's starting capacity; the resulting text is not affected.
   */
  override fun toString(): String = buildString(76) {
      append("GeneratedJsonAdapter(").append("SubmittedServiceSubmissionInformationResponse.Document")
        .append(')')
    }
}
