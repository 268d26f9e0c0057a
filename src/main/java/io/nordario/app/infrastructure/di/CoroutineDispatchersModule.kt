/*
 * Registers the IO, Default and Main dispatchers as eager Koin singletons, each under a
 * CoroutineDispatchers qualifier.
 */
package io.nordario.app.infrastructure.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import org.koin.core.qualifier.named
import org.koin.dsl.module

val coroutineDispatchersModule = module {
    single<CoroutineDispatcher>(qualifier = named(CoroutineDispatchers.IO), createdAtStart = true) { Dispatchers.IO }
    single<CoroutineDispatcher>(qualifier = named(CoroutineDispatchers.DEFAULT), createdAtStart = true) { Dispatchers.Default }
    // Main is bound as MainCoroutineDispatcher, so it must be requested with that type, not as
    // CoroutineDispatcher.
    single<MainCoroutineDispatcher>(qualifier = named(CoroutineDispatchers.MAIN), createdAtStart = true) { Dispatchers.Main }
}
