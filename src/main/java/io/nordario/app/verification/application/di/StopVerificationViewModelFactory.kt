/*
 * Creates the stop-verification ViewModel, supplying app and haveEverCreatedIDCardUseCase from the
 * Koin scope; both must be registered there, or get() throws while the ViewModel is built.
 */
package io.nordario.app.verification.application.di

import androidx.lifecycle.ViewModel
import io.nordario.app.verification.stop.StopVerificationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StopVerificationViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ViewModel {
        return StopVerificationViewModel(
            app = scope.get(),
            haveEverCreatedIDCardUseCase = scope.get(),
        )
    }
}
