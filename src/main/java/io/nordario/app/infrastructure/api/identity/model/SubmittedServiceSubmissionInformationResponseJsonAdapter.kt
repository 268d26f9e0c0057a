/*
 * Reads and writes SubmittedServiceSubmissionInformationResponse as a JSON object with an item
 * object and a documents array. Moshi supplies two adapters at construction, one for Item and one
 * for a List of Document, and the nested parsing, including the date field, happens inside them.
 * fromJson collects the two values and builds the response after the object ends. toJson writes
 * them back in the same order.
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class SubmittedServiceSubmissionInformationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubmittedServiceSubmissionInformationResponse>() {

  /**
   * selectName returns 0 or 1 according to the position of these keys in this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("item", "documents")

  private val itemAdapter: JsonAdapter<SubmittedServiceSubmissionInformationResponse.Item> =
      moshi.adapter(SubmittedServiceSubmissionInformationResponse.Item::class.java, emptySet(), "item")

  /**
   * Types.newParameterizedType builds the List<Document> type, so Moshi returns an adapter for the
   * whole array rather than for a single element.
   */
  private val listOfDocumentAdapter: JsonAdapter<List<SubmittedServiceSubmissionInformationResponse.Document>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SubmittedServiceSubmissionInformationResponse.Document::class.java), emptySet(), "documents")

  public override fun toString(): String = buildString(67) {
    append("GeneratedJsonAdapter(")
    append("SubmittedServiceSubmissionInformationResponse")
    append(')')
  }

  public override fun fromJson(reader: JsonReader): SubmittedServiceSubmissionInformationResponse {
    var item: SubmittedServiceSubmissionInformationResponse.Item? = null
    var documents: List<SubmittedServiceSubmissionInformationResponse.Document>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> item = itemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item", "item",
            reader)
        1 -> documents = listOfDocumentAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("documents", "documents", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key, or a JSON null rejected above, stops parsing with an exception instead of
    // defaulting to an empty item or list.
    return SubmittedServiceSubmissionInformationResponse(
        item = item ?: throw Util.missingProperty("item", "item", reader),
        documents = documents ?: throw Util.missingProperty("documents", "documents", reader)
    )
  }

  public override
      fun toJson(writer: JsonWriter, value_: SubmittedServiceSubmissionInformationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("item")
    itemAdapter.toJson(writer, value_.item)
    writer.name("documents")
    listOfDocumentAdapter.toJson(writer, value_.documents)
    writer.endObject()
  }
}
