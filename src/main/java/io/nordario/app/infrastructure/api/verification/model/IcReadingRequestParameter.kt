/*
 * Pairs the text request bodies, keyed by form field name, with an optional image part.
 */
package io.nordario.app.infrastructure.api.verification.model

import okhttp3.MultipartBody
import okhttp3.RequestBody

internal data class IcReadingRequestParameter(
    val values: Map<String, RequestBody>,
    val image: MultipartBody.Part?,
)
