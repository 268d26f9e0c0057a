/*
 * Request body listing the document IDs to reuse; an empty list is sent as [].
 */
package io.nordario.app.infrastructure.api.identity.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerificationSubmissionRequestParameter(
    @Json(name = "reuse_document_ids") val reuseDocumentIds: List<String>,
)
