/*
 * Gives implementing components a Koin instance with the resource modules loaded. Each getKoin
 * call loads resourcesModules.modules on first use and an empty list afterwards. It then sets the
 * shared isLoaded flag, so later calls skip reloading.
 */
package io.nordario.app.domain.application.di

import io.nordario.app.domain.application.di.resources.resourcesModules
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.loadKoinModules

/** Koin リソースのロードインターフェース.
 *  このインターフェースをコンポーネントが実装することで自動的にKoin リソース管理クラスが使用できます
 */
interface ResourceKoinComponent: KoinComponent {

    override fun getKoin(): Koin =
        super.getKoin().apply {
            loadKoinModules(
                // リソースは一度だけロードされる事を保証
                modules = if (resourcesModules.isLoaded) {
                    emptyList()
                } else {
                    resourcesModules.modules
                }
            )
            // リソースをロードしたのでフラグをセット
            resourcesModules.isLoaded = true
        }

}
