/*
 * Builds the normal-shooting front/back confirmation ViewModel from five Koin scope lookups and
 * returns a new instance per call.
 */
package io.nordario.app.verification.application.di

import androidx.lifecycle.ViewModel
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalFrontBackConfirmViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ShootingNormalFrontBackConfirmViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ViewModel {
        // Each positional get() takes its type from the matching constructor parameter, so the
        // scope must define all five.
        return ShootingNormalFrontBackConfirmViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
