/*
 * Configures an SDK Koin application with the application context read from SdkContextHolder and
 * the common plus verification modules, then initializes the core module provider with that same
 * context.
 */
package io.nordario.app.verification.application

import io.nordario.core.di.CoreKoinModuleProvider
import io.nordario.core.di.commonKoinModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/**
 * 本人確認機能のKoin初期化の設定を行う。
 */
internal object SdkKoinConfigurer: (KoinApplication) -> Unit {
    override fun invoke(app: KoinApplication) {
        with(app) {
            androidContext(SdkContextHolder.appContext)
            modules(commonKoinModules + KoinModules.koinModules.modules)
        }
        CoreKoinModuleProvider.initialize(SdkContextHolder.appContext)
    }
}
