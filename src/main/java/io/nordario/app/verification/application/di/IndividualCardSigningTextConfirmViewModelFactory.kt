/*
 * Builds the individual-card signing-text confirmation ViewModel on each invoke, resolving its app
 * dependency from the given Koin scope through a get() typed by that constructor parameter.
 */
package io.nordario.app.verification.application.di

import androidx.lifecycle.ViewModel
import io.nordario.app.verification.nfc.individualcard.IndividualCardSigningTextConfirmViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class IndividualCardSigningTextConfirmViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ViewModel {
        return IndividualCardSigningTextConfirmViewModel(
            app = scope.get(),
        )
    }
}
