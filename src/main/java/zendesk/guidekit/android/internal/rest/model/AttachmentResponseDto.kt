package zendesk.guidekit.android.internal.rest.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The article-attachments response body; read and written by [AttachmentResponseDtoJsonAdapter].
 */
@JsonClass(generateAdapter = true)
public data class AttachmentResponseDto(
    @Json(name = "article_attachments") val articleAttachments: List<AttachmentDto>?,
)
