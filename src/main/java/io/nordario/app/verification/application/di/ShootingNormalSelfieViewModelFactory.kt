/*
 * Creates the normal-shooting selfie ViewModel by resolving six constructor dependencies from the
 * Koin scope; two parameters of the same type would get the same definition, since these get()
 * calls carry no qualifier.
 */
package io.nordario.app.verification.application.di

import androidx.lifecycle.ViewModel
import io.nordario.app.verification.shooting.normal.selfie.ShootingNormalSelfieViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ShootingNormalSelfieViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ViewModel {
        return ShootingNormalSelfieViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
