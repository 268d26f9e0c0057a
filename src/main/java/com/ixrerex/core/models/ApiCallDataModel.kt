package com.ixrerex.core.models

import com.ixrerex.core.network.ApiCall

/** One backend call: which call it was and the values it was made with. */
class ApiCallDataModel<T>(
    val call: Class<out ApiCall<T>>,
    val data: Map<String, Any?>,
)
