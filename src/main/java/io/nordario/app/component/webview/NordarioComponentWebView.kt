/*
 * Loads this component's Koin module into the running global Koin application and then opens a URL
 * in WebViewActivity. start calls init, which runs setup at most once under a lock and sets the
 * initialized flag. release unloads the same module list and clears the flag, so a later init
 * loads it again. The flag and module list live in the companion and are shared by every caller in
 * the process. The URI reaches the activity as an Intent extra under
 * WebViewActivity.DEFAULT_KEY_URL.
 */
package io.nordario.app.component.webview

import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import io.nordario.app.component.webview.internal.di.ComponentWebViewModule
import io.nordario.app.component.webview.presentation.WebViewActivity
import java.net.URI
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.unloadKoinModules

@Keep
class NordarioComponentWebView {

    companion object {
        /**
         * Read and written only inside synchronized blocks on the companion; it is true from a
         * completed setup until the next release.
         */
        private var initialized = false

        private val mainModules = listOf(ComponentWebViewModule.module)

        private fun setup(context: Context) {
            val app = GlobalContext.getKoinApplicationOrNull()
            // When a Koin application already exists in GlobalContext, androidContext(context) is
            // applied to it and mainModules are loaded into it (release unloads them again).
            if (app?.androidContext(context)?.modules(mainModules) != null) {
                // 登録済み
                return
            }

            // 単独で利用したときの対応
            TODO("単独で利用したときの対応")
        }

        /**
         * 初回のみ setup を実行する
         */
        fun init(context: Context) {
            // Locking the companion makes check and set one step, so two threads calling init
            // together run setup once; if setup throws, the flag stays false and the next init
            // tries again.
            synchronized(this) {
                if (!initialized) {
                    setup(context)
                    initialized = true
                }
            }
        }

        /**
         * KoinのGlobalContextに登録したmainModulesを解放する
         */
        fun release() {
            synchronized(this) {
                if (initialized) {
                    // Removes only mainModules; the Koin application and its androidContext stay
                    // in place.
                    unloadKoinModules(mainModules)
                    initialized = false
                }
            }
        }

        /**
         * Chrome Customタブ でURLを開く
         */
        fun start(context: Context, uri: URI) {
            // Ensures the module providing WebViewViewModel is loaded before the activity asks
            // Koin for it.
            init(context)

            val intent = Intent(context, WebViewActivity::class.java)
            // java.net.URI is Serializable, so it is stored as a serializable extra;
            // WebViewActivity.uri casts it back.
            intent.putExtra(WebViewActivity.DEFAULT_KEY_URL, uri)
            context.startActivity(intent)
        }
    }
}
