package com.jallelor.sdk.connection

import okhttp3.OkHttpClient
import okhttp3.Request

/** The HTTP client and the request a connection to the server is opened with. */
class ApiClient(val okHttpClient: OkHttpClient, val request: Request)
