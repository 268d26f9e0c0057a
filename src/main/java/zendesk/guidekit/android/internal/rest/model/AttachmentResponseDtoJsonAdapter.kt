/*
 * Converts the JSON object that wraps an article_attachments array to and from
 * AttachmentResponseDto. The array is read and written through a Moshi adapter for
 * List<AttachmentDto>. A missing or null key yields a null list, and any other key is skipped.
 */
package zendesk.guidekit.android.internal.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class AttachmentResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AttachmentResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("article_attachments")

  /**
   * Types.newParameterizedType keeps the element type that List::class alone would lose to
   * erasure.
   */
  private val nullableListOfAttachmentDtoAdapter: JsonAdapter<List<AttachmentDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AttachmentDto::class.java),
      emptySet(), "articleAttachments")

  override fun toString(): String {
    // 43 = 21 for "GeneratedJsonAdapter(" + 21 for "AttachmentResponseDto" + 1 for ")".
    val s = StringBuilder(43).append("GeneratedJsonAdapter(").append("AttachmentResponseDto")
        .append(')').toString()

    return s
  }

  override fun fromJson(reader: JsonReader): AttachmentResponseDto {
    var articleAttachments: List<AttachmentDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          articleAttachments = nullableListOfAttachmentDtoAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown keys are consumed whole so the loop stays aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AttachmentResponseDto(
        articleAttachments = articleAttachments
    )
  }

  override fun toJson(writer: JsonWriter, value: AttachmentResponseDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("article_attachments")
    nullableListOfAttachmentDtoAdapter.toJson(writer, value.articleAttachments)
    writer.endObject()
  }
}
