/*
 * Koin factory for ShootingFallbackViewModel. invoke pulls five dependencies from the scope and
 * passes them to a new view model: the Application, ProcessManagementUseCase,
 * RegisterDataHashUseCase, ShootingDataTempUseCase and ShootingImageUseCase.
 */
package io.nordario.app.verification.application.di

import android.app.Application
import androidx.lifecycle.ViewModel
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.RegisterDataHashUseCase
import io.nordario.app.domain.usecase.ShootingDataTempUseCase
import io.nordario.app.domain.usecase.ShootingImageUseCase
import io.nordario.app.verification.shooting.fallback.ShootingFallbackViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ShootingFallbackViewModelDefinition : Lambda<ViewModel>(2),
    Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel {
        // Each lookup is by type with a null qualifier and null parameters. The scope must
        // therefore hold an unqualified definition for all five types, or Koin throws before the
        // view model exists.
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
        val registerDataHashUseCase: RegisterDataHashUseCase = scope.get(
            clazz = RegisterDataHashUseCase::class,
            qualifier = null,
            parameters = null,
        )
        val shootingDataTempUseCase: ShootingDataTempUseCase = scope.get(
            clazz = ShootingDataTempUseCase::class,
            qualifier = null,
            parameters = null,
        )
        val shootingImageUseCase: ShootingImageUseCase = scope.get(
            clazz = ShootingImageUseCase::class,
            qualifier = null,
            parameters = null,
        )
        // The four use-case arguments all have different types, so swapping two of them against
        // the constructor's order would not compile.
        return ShootingFallbackViewModel(
            application,
            processManagementUseCase,
            registerDataHashUseCase,
            shootingDataTempUseCase,
            shootingImageUseCase,
        )
    }
}
