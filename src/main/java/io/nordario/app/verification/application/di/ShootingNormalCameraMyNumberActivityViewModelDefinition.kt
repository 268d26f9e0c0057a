/*
 * Koin factory that resolves a ProcessManagementUseCase from the scope and uses it as the only
 * constructor argument of a new ShootingNormalCameraMyNumberActivityViewModel.
 */
package io.nordario.app.verification.application.di

import androidx.lifecycle.ViewModel
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.verification.shooting.normal.mynumber.ShootingNormalCameraMyNumberActivityViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ShootingNormalCameraMyNumberActivityViewModelDefinition : Lambda<ViewModel>(2),
    Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel {
        // No qualifier is given, so within a given scope this is the same unqualified
        // ProcessManagementUseCase definition that the other factories in this package look up.
        val processManagementUseCase: ProcessManagementUseCase = scope.get(
            clazz = ProcessManagementUseCase::class,
            qualifier = null,
            parameters = null,
        )
        return ShootingNormalCameraMyNumberActivityViewModel(
            processManagementUseCase,
        )
    }
}
