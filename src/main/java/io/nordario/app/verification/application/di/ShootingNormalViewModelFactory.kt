/*
 * Produces the normal-shooting ViewModel; invoke resolves five positional dependencies from the
 * passed Koin scope and returns a fresh instance on every call, leaving its lifetime to whatever
 * holds it.
 */
package io.nordario.app.verification.application.di

import androidx.lifecycle.ViewModel
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ShootingNormalViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ViewModel {
        return ShootingNormalViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
