/*
 * Builds the individual-card reading tutorial ViewModel, resolving submitNordarioJpkiUseCase and
 * processManagementUseCase from the Koin scope by declared type; the (Scope, ParametersHolder)
 * function type matches the shape of a Koin definition lambda.
 */
package io.nordario.app.verification.application.di

import androidx.lifecycle.ViewModel
import io.nordario.app.verification.tutorial.individualcardreading.TutorialIndividualCardReadingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TutorialIndividualCardReadingViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ViewModel {
        return TutorialIndividualCardReadingViewModel(
            submitNordarioJpkiUseCase = scope.get(),
            processManagementUseCase = scope.get(),
        )
    }
}
