package com.ixrerex.core.network

import com.ixrerex.core.models.ApiCallDataModel

/** Receives the results of the backend calls it names. */
interface ApiBinding {
    fun getBindingClasses(): Array<Class<out ApiCall<*>>>

    fun onResult(apiCallDataModel: ApiCallDataModel<*>, result: Any?)

    fun onError(apiCallDataModel: ApiCallDataModel<*>, error: Throwable?)
}
