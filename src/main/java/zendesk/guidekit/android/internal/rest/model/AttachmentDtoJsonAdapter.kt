/*
 * Converts an AttachmentDto to and from a JSON object with snake_case keys using Moshi. The
 * constructor asks the given Moshi instance for one delegate adapter per value type. fromJson
 * matches each key to a position in the options table, hands the value to the matching delegate,
 * and builds the DTO once the object closes. toJson writes all twelve keys in that same order.
 * Only article_id and id are required: a JSON null for either fails at once, and leaving either
 * out fails after the object ends.
 */
package zendesk.guidekit.android.internal.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

public class AttachmentDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AttachmentDto>() {
  /**
   * Positions in this table are the indexes selectName returns, so the order must match the when
   * branches in fromJson; for example, "id" is at index 8 and lands in branch 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("article_id",
      "content_type", "content_url", "created_at", "display_file_name", "file_name",
      "relative_path", "updated_at", "id", "inline", "size", "url")

  /**
   * Non-nullable Long adapter shared by article_id and id, the two required fields.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "articleId")

  /**
   * One adapter serves all six optional string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "contentType")

  /**
   * Used for both created_at and updated_at, so the Moshi instance passed in must be able to
   * supply a LocalDateTime adapter.
   */
  private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "createdAt")

  /**
   * javaObjectType selects the boxed Boolean, so a JSON null can map to Kotlin null instead of a
   * primitive.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "inline")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "size")

  override fun toString(): String {
    // The capacity 35 is the exact length of "GeneratedJsonAdapter(AttachmentDto)": 21 + 13 + 1
    // characters.
    val s = StringBuilder(35).append("GeneratedJsonAdapter(").append("AttachmentDto")
        .append(')').toString()

    return s
  }

  override fun fromJson(reader: JsonReader): AttachmentDto {
    // Every local starts null, so after the loop a null required field means its key never
    // appeared; a repeated key overwrites the earlier value.
    var articleId: Long? = null
    var contentType: String? = null
    var contentUrl: String? = null
    var createdAt: LocalDateTime? = null
    var displayFileName: String? = null
    var fileName: String? = null
    var relativePath: String? = null
    var updatedAt: LocalDateTime? = null
    var id: Long? = null
    var inline: Boolean? = null
    var size: Long? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present but holds JSON null fails here, which is distinct from the
          // missing-key error raised after the loop.
          articleId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleId", "article_id", reader)
        }
        1 -> {
          contentType = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          contentUrl = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          createdAt = nullableLocalDateTimeAdapter.fromJson(reader)
        }
        4 -> {
          displayFileName = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          fileName = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          relativePath = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          updatedAt = nullableLocalDateTimeAdapter.fromJson(reader)
        }
        8 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        9 -> {
          inline = nullableBooleanAdapter.fromJson(reader)
        }
        10 -> {
          size = nullableLongAdapter.fromJson(reader)
        }
        11 -> {
          url = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Key not in options: skipping both name and value keeps the reader aligned on the next
          // key, so unknown keys are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only after endObject, so a missing article_id or id is reported
    // once the whole object has been read.
    return AttachmentDto(
        articleId = articleId ?: throw Util.missingProperty("articleId", "article_id", reader),
        contentType = contentType,
        contentUrl = contentUrl,
        createdAt = createdAt,
        displayFileName = displayFileName,
        fileName = fileName,
        relativePath = relativePath,
        updatedAt = updatedAt,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        inline = inline,
        size = size,
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value: AttachmentDto?) {
    if (value == null) {
      // Nullable values are left to a nullSafe() wrapper, so this adapter only handles non-null
      // DTOs.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("article_id")
    longAdapter.toJson(writer, value.articleId)
    writer.name("content_type")
    // Optional fields go through nullable adapters; the writer's serializeNulls setting decides
    // whether a null becomes a JSON null or the key is dropped.
    nullableStringAdapter.toJson(writer, value.contentType)
    writer.name("content_url")
    nullableStringAdapter.toJson(writer, value.contentUrl)
    writer.name("created_at")
    nullableLocalDateTimeAdapter.toJson(writer, value.createdAt)
    writer.name("display_file_name")
    nullableStringAdapter.toJson(writer, value.displayFileName)
    writer.name("file_name")
    nullableStringAdapter.toJson(writer, value.fileName)
    writer.name("relative_path")
    nullableStringAdapter.toJson(writer, value.relativePath)
    writer.name("updated_at")
    nullableLocalDateTimeAdapter.toJson(writer, value.updatedAt)
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("inline")
    nullableBooleanAdapter.toJson(writer, value.inline)
    writer.name("size")
    nullableLongAdapter.toJson(writer, value.size)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
