/*
 * Creates the signer-PIN input ViewModel for individual-card reading on each invoke, taking app
 * and processManagementUseCase from the Koin scope; if either type has no definition there, get()
 * throws during creation.
 */
package io.nordario.app.verification.application.di

import androidx.lifecycle.ViewModel
import io.nordario.app.verification.nfc.individualcard.ReadingIndividualCardInputSignerPinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ReadingIndividualCardInputSignerPinViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ViewModel {
        return ReadingIndividualCardInputSignerPinViewModel(
            app = scope.get(),
            processManagementUseCase = scope.get(),
        )
    }
}
