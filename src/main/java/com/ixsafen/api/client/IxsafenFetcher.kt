package com.ixsafen.api.client

import com.ixsafen.api.client.token.sdk.url.ApiUrlCreatorImpl
import okhttp3.OkHttpClient

/** The SDK's access to its API: the SDK token, the API base URL the token names, and the HTTP client. */
class IxsafenFetcher @JvmOverloads constructor(
    val sdkToken: String,
    val baseUrl: String = ApiUrlCreatorImpl().createApiUrl(sdkToken),
    val client: OkHttpClient = OkHttpClient(),
)
