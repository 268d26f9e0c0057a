/*
 * Koin module that registers singletons for identity preferences, settings preferences and the key
 * pair generator, building both preference stores from the Android context.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.infrastructure.db.IdentityPreferences
import io.nordario.app.infrastructure.db.KeyStoreKeyPairGenerator
import io.nordario.app.infrastructure.db.SettingsPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val dbModule = module {
    single { IdentityPreferences(androidContext()) }
    // Settings preferences get two fixed URL strings as constructor arguments alongside the
    // context.
    single {
        SettingsPreferences(
            androidContext(),
            "https://biz.app.example/terms/identity/",
            "https://biz.app.example/privacy/identity/"
        )
    }
    // The generator is referenced without parentheses, so the binding holds that existing object
    // instead of constructing a new instance.
    single { KeyStoreKeyPairGenerator }
}
