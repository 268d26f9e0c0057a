/*
 * Retrofit call that fetches force-update version data from a fixed absolute URL, possibly null.
 */
package io.nordario.app.infrastructure.api.misc

import retrofit2.http.GET
import io.nordario.app.infrastructure.api.misc.model.ForceUpdateResponse

interface ForceUpdateApi {
    @GET("https://metadata.example/version/android.json")
    suspend fun fetchForceUpdateInformation(): ForceUpdateResponse?
}
