/*
 * Returns the Koin container for an app type. The app path takes the provider's Koin and loads the
 * shared KoinModules set into it, using the set's isLoaded flag so the set is loaded through here
 * only once. The SDK path uses the separate application that SdkContextHolder holds.
 */
package io.nordario.app.verification.application

import io.nordario.app.domain.model.AppType
import org.koin.core.Koin
import org.koin.core.context.loadKoinModules

/**
 * Koinをロードする。本人確認機能のメインアプリモジュールの依存性をロードする。
 */
object KoinBootstrap {

    /**
     * Koinのインスタンスを取得する。
     * KoinModulesのシングルトンクラスをロードモジュールとして登録する。
     *
     * @param provider AppKoinProvider
     * @param appType アプリ種類({@link AppType})
     * @return Koin
     */
    fun resolveKoin(provider: AppKoinProvider, appType: AppType): Koin = when (appType) {
        AppType.Trustdockapp -> {
            // Koinのインスタンスを取得して、ロードモジュールを登録する
            val koin = provider.getKoin()
            // A repeat call passes an empty list, so the same definitions are not registered
            // twice.
            loadKoinModules(
                if (KoinModules.koinModules.isLoaded) listOf()
                else KoinModules.koinModules.modules
            )
            KoinModules.koinModules.isLoaded = true
            koin
        }

        // SDKの場合は、SDK用のインスタンスを返す
        AppType.Sdk -> SdkContextHolder.sdkKoinApplication.value.koin
    }

    /**
     * SDK用のKoinのインスタンスを取得する。
     *
     * @param provider AppKoinProvider
     * @return Koinのインスタンス
     */
    fun getSdkKoin(provider: AppKoinProvider) = provider.koinFor(AppType.typeOf("sdk"))
}
