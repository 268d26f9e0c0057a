/*
 * Constructs the fallback-shooting help dialog ViewModel, resolving processManagement and
 * identificationSubmissions from the Koin scope by their declared parameter types, so the scope
 * must define both before invoke runs.
 */
package io.nordario.app.verification.application.di

import androidx.lifecycle.ViewModel
import io.nordario.app.verification.shooting.fallback.help.ShootingFallbackHelpDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ShootingFallbackHelpDialogViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ViewModel {
        return ShootingFallbackHelpDialogViewModel(
            processManagement = scope.get(),
            identificationSubmissions = scope.get(),
        )
    }
}
