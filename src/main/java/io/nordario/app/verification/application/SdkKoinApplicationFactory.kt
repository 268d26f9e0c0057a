/*
 * Builds a new standalone Koin application on each call and leaves its configuration to
 * SdkKoinConfigurer.
 */
package io.nordario.app.verification.application

import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

/**
 * 本人確認機能のKoin初期化を行う。
 */
internal object SdkKoinApplicationFactory: () -> KoinApplication {
    override fun invoke() = koinApplication {
        SdkKoinConfigurer.invoke(this)
    }
}
