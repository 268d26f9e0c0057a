/*
 * Koin view-model factory that builds TutorialResidenceCardReadingViewModel with its no-argument
 * constructor, so nothing is taken from the scope or parameters.
 */
package io.nordario.app.verification.application.di

import androidx.lifecycle.ViewModel
import io.nordario.app.verification.tutorial.residencecardreading.TutorialResidenceCardReadingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TutorialResidenceCardReadingViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(it: Scope, params: ParametersHolder): ViewModel {
        return TutorialResidenceCardReadingViewModel()
    }
}
