/*
 * Supplies an IndividualCardQrReaderViewModel to Koin without reading anything from the scope or
 * the call's parameters.
 */
package io.nordario.app.verification.application.di

import io.nordario.app.verification.nfc.individualcard.IndividualCardQrReaderViewModel
import io.nordario.app.verification.shooting.detector.mynumber.MyNumberChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IndividualCardQrReaderViewModelDefinition :
    Function2<Scope, ParametersHolder, IndividualCardQrReaderViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IndividualCardQrReaderViewModel {
        // A new MyNumberChecker is created for every view model, so no two view models share a
        // checker.
        return IndividualCardQrReaderViewModel(
            myNumberChecker = MyNumberChecker()
        )
    }
}
