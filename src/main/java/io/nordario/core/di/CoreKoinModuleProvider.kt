/*
 * Registers the given context in Koin, as Application when it is one and as plain Context
 * otherwise, then loads that module with all the others into the already started Koin context.
 */
package io.nordario.core.di

import android.app.Application
import android.content.Context
import org.koin.core.context.loadKoinModules
import org.koin.dsl.bind
import org.koin.dsl.module

object CoreKoinModuleProvider {
    fun initialize(androidContext: Context) {
        // Context 바인딩 추가 후 모듈 로딩
        val contextModule = module {
            if (androidContext is Application) {
                single<Application> { androidContext } bind Application::class
            } else {
                single<Context> { androidContext }
            }
        }
        loadKoinModules(listOf(contextModule) + AllKoinModules.koinModules)
    }
}
