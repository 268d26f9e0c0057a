package com.ixsafen.android.sdk.capture.common.di.qualifier

import javax.inject.Qualifier

/** Marks the application's Context among injected Contexts. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationContext
