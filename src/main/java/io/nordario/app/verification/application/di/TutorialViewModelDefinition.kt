/*
 * Koin factory for TutorialViewModel. invoke resolves ProcessManagementUseCase plus four use cases
 * from three packages: IdDocumentShootingUseCase, SelfieShootingUseCase,
 * ResidenceCardIcChipReadingUseCase and IndividualNumberDocumentShootingUseCase. It passes all
 * five to a new view model and, unlike most factories here, needs no Application.
 */
package io.nordario.app.verification.application.di

import androidx.lifecycle.ViewModel
import io.nordario.app.domain.usecase.IndividualNumberDocumentShootingUseCase
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.nfc.ResidenceCardIcChipReadingUseCase
import io.nordario.app.domain.usecase.normal.IdDocumentShootingUseCase
import io.nordario.app.domain.usecase.normal.SelfieShootingUseCase
import io.nordario.app.verification.tutorial.TutorialViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TutorialViewModelDefinition : Lambda<ViewModel>(2),
    Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel {
        // Every lookup names only the class, with a null qualifier and parameters, so each of the
        // five types needs an unqualified definition in the scope or Koin throws.
        val processManagementUseCase: ProcessManagementUseCase = scope.get(
            clazz = ProcessManagementUseCase::class,
            qualifier = null,
            parameters = null,
        )
        val idDocumentShootingUseCase: IdDocumentShootingUseCase = scope.get(
            clazz = IdDocumentShootingUseCase::class,
            qualifier = null,
            parameters = null,
        )
        val selfieShootingUseCase: SelfieShootingUseCase = scope.get(
            clazz = SelfieShootingUseCase::class,
            qualifier = null,
            parameters = null,
        )
        val residenceCardIcChipReadingUseCase: ResidenceCardIcChipReadingUseCase = scope.get(
            clazz = ResidenceCardIcChipReadingUseCase::class,
            qualifier = null,
            parameters = null,
        )
        val individualNumberDocumentShootingUseCase: IndividualNumberDocumentShootingUseCase = scope.get(
            clazz = IndividualNumberDocumentShootingUseCase::class,
            qualifier = null,
            parameters = null,
        )
        // Arguments follow the constructor's positional order; the five types are distinct, so a
        // reordering mismatch fails at compile time.
        return TutorialViewModel(
            processManagementUseCase,
            idDocumentShootingUseCase,
            selfieShootingUseCase,
            residenceCardIcChipReadingUseCase,
            individualNumberDocumentShootingUseCase,
        )
    }
}
