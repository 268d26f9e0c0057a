/*
 * Gathers the shared infrastructure and domain Koin modules into one list, which AllKoinModules
 * extends with its own module before CoreKoinModuleProvider loads them.
 */
package io.nordario.core.di

import io.nordario.app.domain.application.di.domainModule
import io.nordario.app.infrastructure.di.apiModule
import io.nordario.app.infrastructure.di.baseUrlModule
import io.nordario.app.infrastructure.di.coroutineDispatchersModule
import io.nordario.app.infrastructure.di.dbModule
import io.nordario.app.infrastructure.di.interceptorModule
import io.nordario.app.infrastructure.di.repositoryModule

val commonKoinModules = listOf(
    apiModule,
    baseUrlModule,
    interceptorModule,
    dbModule,
    coroutineDispatchersModule,
    repositoryModule,
    domainModule,
)
