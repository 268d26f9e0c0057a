package io.nordario.app.verification.application

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import io.nordario.app.library.common.application.EmptyProvider
import startup.KoinFactoryRegistrar

/**
 * 本人確認機能提供のため、Koinの初期化や依存性の登録を行う。
 */
class VerificationProvider: EmptyProvider() {

    /**
     * Throws if the application context was already stored, so this setup may run only once per
     * process.
     */
    override fun onCreate(): Boolean {
        // Koinの依存性を登録
        KoinFactoryRegistrar.register(context)
        // The bindings that take a non-null component get this one; every binding adapter is static.
        DataBindingUtil.setDefaultComponent(object : DataBindingComponent {})

        val context = context!!
        // アプリケーションContextを保持する（二重初期化は不可）
        synchronized(SdkContextHolder.instance) {
            // appContextは初期化前はnullのため、nullでなければ初期化済みと判定する
            if (SdkContextHolder.appContext != null) error("Already initialized!")
            else SdkContextHolder.appContext = context.applicationContext
        }

        // Returning true reports that the provider loaded.
        return true
    }
}
