/*
 * Koin factory that resolves one ProcessManagementUseCase from the given scope and wraps it in a
 * new CountNumberOfShootingViewModel.
 */
package io.nordario.app.verification.application.di

import androidx.lifecycle.ViewModel
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.verification.shooting.countnumberofshooting.CountNumberOfShootingViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CountNumberOfShootingViewModelDefinition : Lambda<ViewModel>(2),
    Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel {
        // With a null qualifier and no parameters, the lookup takes the unqualified definition of
        // the use case. A missing definition makes Koin throw before the constructor runs.
        val processManagementUseCase: ProcessManagementUseCase = scope.get(
            clazz = ProcessManagementUseCase::class,
            qualifier = null,
            parameters = null,
        )
        return CountNumberOfShootingViewModel(
            processManagementUseCase,
        )
    }
}
