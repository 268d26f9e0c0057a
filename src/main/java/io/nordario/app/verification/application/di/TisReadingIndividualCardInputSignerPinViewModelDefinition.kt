/*
 * Koin factory for TisReadingIndividualCardInputSignerPinViewModel. invoke resolves the
 * Application, a ProcessManagementUseCase and a SubmitNordarioTisJpkiUseCase from the scope and
 * passes them, in that order, to a new view model.
 */
package io.nordario.app.verification.application.di

import android.app.Application
import androidx.lifecycle.ViewModel
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.nfc.SubmitNordarioTisJpkiUseCase
import io.nordario.app.verification.nfc.individualcard.tis.TisReadingIndividualCardInputSignerPinViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TisReadingIndividualCardInputSignerPinViewModelDefinition : Lambda<ViewModel>(2),
    Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel {
        // A missing definition for any of the three types makes Koin throw at that lookup, before
        // the view model is constructed.
        val application: Application = scope.get(
            clazz = Application::class,
            qualifier = null,
            parameters = null,
        )
        val processManagementUseCase: ProcessManagementUseCase = scope.get(
            clazz = ProcessManagementUseCase::class,
            qualifier = null,
            parameters = null,
        )
        // The submission use case comes from the nfc use-case package. Like the other lookups, it
        // is resolved by type alone with no qualifier or parameters.
        val submitNordarioTisJpkiUseCase: SubmitNordarioTisJpkiUseCase = scope.get(
            clazz = SubmitNordarioTisJpkiUseCase::class,
            qualifier = null,
            parameters = null,
        )
        return TisReadingIndividualCardInputSignerPinViewModel(
            application,
            processManagementUseCase,
            submitNordarioTisJpkiUseCase,
        )
    }
}
