/*
 * Reads and writes VerificationSubmissionResponse with Moshi's streaming API, delegating the id
 * string and the process list to adapters obtained from Moshi at construction. fromJson collects
 * both fields in one pass and builds the response only after endObject. toJson writes both fields
 * in a fixed order and rejects a null value.
 */
package io.nordario.app.infrastructure.api.verification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class VerificationSubmissionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerificationSubmissionResponse>() {
  /**
   * selectName returns indices in this order: 0 for "id" and 1 for "processes". Reordering these
   * names would swap the branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "processes")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "id")

  private val listOfProcessAdapter: JsonAdapter<List<VerificationSubmissionResponse.Process>> =
      moshi.adapter<List<VerificationSubmissionResponse.Process>>(Types.newParameterizedType(List::class.java, VerificationSubmissionResponse.Process::class.java), emptySet(), "processes")

  override fun fromJson(reader: JsonReader): VerificationSubmissionResponse {
    var id: String? = null
    var processes: List<VerificationSubmissionResponse.Process>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails immediately, while a repeated key simply overwrites the
        // earlier value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
        1 -> processes = listOfProcessAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'processes' was null at ${reader.path}")
        -1 -> {
          // An unknown name yields -1. Both the name and its whole value must be skipped so the
          // reader lands on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Absent keys leave the locals null, so they fail here with "missing" rather than the "was
    // null" errors above.
    return VerificationSubmissionResponse(
      id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
      processes = processes ?: throw JsonDataException("Required property 'processes' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerificationSubmissionResponse?) {
    // Null is rejected instead of being written as JSON null. Callers that need null output must
    // wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("processes")
    listOfProcessAdapter.toJson(writer, value_.processes)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("VerificationSubmissionResponse").append(')')
  }
}
