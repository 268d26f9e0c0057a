package com.ixrerex.commons

/** Names the store key a model is persisted under. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class PersistWith(val value: String)
