/*
 * Koin view-model factory that builds TutorialIcChipReadingViewModel.
 */
package io.nordario.app.verification.application.di

import androidx.lifecycle.ViewModel
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.verification.tutorial.iccihpreading.TutorialIcChipReadingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TutorialIcChipReadingViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(it: Scope, params: ParametersHolder): ViewModel {
        // The explicit type argument makes the scope look up the ProcessManagementUseCase
        // definition for the single constructor argument.
        return TutorialIcChipReadingViewModel(it.get<ProcessManagementUseCase>())

    }
}
