/*
 * Builds a ReadIndividualCardViaNfcViewModel for Koin from the scope's Application and two use
 * cases, and gives it an explicit coroutine dispatcher; parameters are ignored.
 */
package io.nordario.app.verification.application.di

import android.app.Application
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.nfc.SubmitNordarioJpkiUseCase
import io.nordario.app.verification.nfc.individualcard.ReadIndividualCardViaNfcViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReadIndividualCardViaNfcViewModelDefinition :
    Function2<Scope, ParametersHolder, ReadIndividualCardViaNfcViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReadIndividualCardViaNfcViewModel {
        // The dispatcher is passed in by this definition rather than fixed inside the view model,
        // so the dispatcher used for that argument is decided here, and another definition could
        // supply a different one.
        return ReadIndividualCardViaNfcViewModel(
            app = scope.get<Application>(),
            submitNordarioJpkiUseCase = scope.get<SubmitNordarioJpkiUseCase>(),
            processManagementUseCase = scope.get<ProcessManagementUseCase>(),
            ioDispatcher = Dispatchers.IO
        )
    }
}
