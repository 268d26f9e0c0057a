/*
 * Builds a Koin module by passing its DSL receiver to NavigatorModuleDefinition.
 */
package io.nordario.app.verification.application.di

import org.koin.core.module.Module

internal object NavigatorModule {
    val module: Module = org.koin.dsl.module {
        NavigatorModuleDefinition(this)
    }
}
