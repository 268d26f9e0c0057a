/*
 * Creates the normal-shooting randomness ViewModel with six dependencies from the Koin scope;
 * because the arguments are positional, each get() resolves whatever type the constructor declares
 * at that position.
 */
package io.nordario.app.verification.application.di

import androidx.lifecycle.ViewModel
import io.nordario.app.verification.shooting.normal.randomness.ShootingNormalRandomnessViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ShootingNormalRandomnessViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ViewModel {
        return ShootingNormalRandomnessViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
