package io.nordario.app.infrastructure.api.misc

import http.HttpGet
import io.nordario.app.infrastructure.api.misc.model.ForceUpdateResponse

interface ForceUpdateApi {
    /**
     * The return type is nullable, so callers must handle a null response.
     */
    @HttpGet("https://metadata.example/version/android.json")
    suspend fun fetchForceUpdateInformation(): ForceUpdateResponse?
}
