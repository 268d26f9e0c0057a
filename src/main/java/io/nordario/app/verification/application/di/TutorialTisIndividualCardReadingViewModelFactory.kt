package io.nordario.app.verification.application.di

import androidx.lifecycle.ViewModel
import io.nordario.app.verification.tutorial.individualcardreading.tis.TutorialTisIndividualCardReadingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TutorialTisIndividualCardReadingViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ViewModel {
        // This mirrors the non-Tis tutorial factory but resolves submitNordarioTisJpkiUseCase;
        // both also need processManagementUseCase in scope.
        return TutorialTisIndividualCardReadingViewModel(
            submitUseCase = scope.get(),
            processUseCase = scope.get(),
        )
    }
}
