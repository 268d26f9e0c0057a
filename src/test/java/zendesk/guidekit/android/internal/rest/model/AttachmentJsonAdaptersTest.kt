/*
 * Round-trips the attachment response DTO through Moshi and checks the errors its required ids
 * raise. The Moshi instance adds only a LocalDateTime adapter that parses and prints ISO-8601
 * text. That adapter is made null-safe, so a null timestamp token is read as null without reaching
 * parse.
 */
package zendesk.guidekit.android.internal.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The attachment adapters, found by Moshi through the generated-adapter naming. */
@RunWith(RobolectricTestRunner::class)
class AttachmentJsonAdaptersTest {
    private val moshi = Moshi.Builder().add(LocalDateTime::class.java, object : JsonAdapter<LocalDateTime>() {
        override fun fromJson(reader: JsonReader) = LocalDateTime.parse(reader.nextString())
        // LocalDateTime.toString drops zero seconds, so the input writes the updated time without
        // them; that way toJson gives back the same text.
        override fun toJson(writer: JsonWriter, value: LocalDateTime?) { writer.value(value.toString()) }
    }.nullSafe()).build()
    private val adapter = moshi.adapter(AttachmentResponseDto::class.java)

    @Test
    fun responseReadsAttachmentsAndWritesThemBack() {
        val json = """{"article_attachments":[{"article_id":7,"content_type":"image/png","content_url":"https://h.example/a.png",""" +
            """"created_at":"2024-01-02T03:04:05","display_file_name":"a.png","file_name":"a.png","relative_path":"/a.png",""" +
            """"updated_at":"2024-01-03T00:00","id":42,"inline":true,"size":1024,"url":"https://h.example/api/a"}]}"""
        // An unknown nested object is spliced in before article_id. Reading skips it, and toJson
        // writes only known fields, so the output still equals the original json.
        val response = adapter.fromJson(json.replace("{\"article_id\"", "{\"extra\":{\"x\":1},\"article_id\""))!!
        val attachment = response.articleAttachments!!.single()
        assertEquals(AttachmentDto(7, "image/png", "https://h.example/a.png", LocalDateTime.of(2024, 1, 2, 3, 4, 5),
            "a.png", "a.png", "/a.png", LocalDateTime.of(2024, 1, 3, 0, 0), 42, true, 1024, "https://h.example/api/a"), attachment)
        // The string comparison also checks key order, so the input lists its keys in the order
        // the adapter writes them.
        assertEquals(json, adapter.toJson(response))
        // A null list is read as null, not as a failure or an empty list.
        assertNull(adapter.fromJson("""{"article_attachments":null}""")!!.articleAttachments)
    }

    @Test
    fun requiredIdsRejectNullAndAbsence() {
        val nullArticle = assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"article_attachments":[{"article_id":null,"id":1}]}""")
        }
        // A null for a non-null long fails inside the list, and the path names the element.
        assertEquals("Expected a long but was NULL at path $.article_attachments[0].article_id", nullArticle.message)
        val missingId = assertThrows(JsonDataException::class.java) {
            // The element adapter is used on its own here, so the path is the root.
            moshi.adapter(AttachmentDto::class.java).fromJson("""{"article_id":3}""")
        }
        assertEquals("Required value 'id' missing at $", missingId.message)
    }
}
