package com.ixsafen.android.sdk.capture.internal.util.annotation

/** Marks public classes that are meant for the SDK's own use. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class InternalIxsafenApi
