package com.ixrerex.core.network

import okhttp3.HttpUrl
import okhttp3.Request

/** One backend endpoint: how its request is made from the call data and how its answer is read. */
abstract class ApiCall<T> {
    abstract fun request(baseUrl: HttpUrl, data: Map<String, Any?>): Request

    abstract fun parse(body: String): T
}
