package com.ixrerex.core.model

/** Receives a running job's updates, then its result or its error. */
interface SubscriberWithUpdate<R, U> {
    fun onUpdate(update: U)

    fun onResult(result: R?)

    fun onError(error: Throwable)
}
