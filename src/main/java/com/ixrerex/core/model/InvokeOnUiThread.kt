package com.ixrerex.core.model

/** Marks a callback that its caller invokes on the main (UI) thread. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class InvokeOnUiThread
