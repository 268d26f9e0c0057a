package zendesk.guidekit.android.internal.rest.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

/**
 * One article attachment as the help-center REST API sends it; read and written by
 * [AttachmentDtoJsonAdapter], which Moshi finds through [JsonClass.generateAdapter].
 */
@JsonClass(generateAdapter = true)
public data class AttachmentDto(
    @Json(name = "article_id") val articleId: Long,
    @Json(name = "content_type") val contentType: String?,
    @Json(name = "content_url") val contentUrl: String?,
    @Json(name = "created_at") val createdAt: LocalDateTime?,
    @Json(name = "display_file_name") val displayFileName: String?,
    @Json(name = "file_name") val fileName: String?,
    @Json(name = "relative_path") val relativePath: String?,
    @Json(name = "updated_at") val updatedAt: LocalDateTime?,
    val id: Long,
    val inline: Boolean?,
    val size: Long?,
    val url: String?,
)
