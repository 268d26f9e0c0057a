/*
 * Builds the view model that confirms a MyNumber card photo taken with the normal camera,
 * resolving five use cases and the Application from the Koin scope. The call's parameters are not
 * used.
 */
package io.nordario.app.verification.application.di

import android.app.Application
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.RegisterDataHashUseCase
import io.nordario.app.domain.usecase.ShootingDataTempUseCase
import io.nordario.app.domain.usecase.ShootingFallbackUseCase
import io.nordario.app.domain.usecase.ShootingFallbackUseCaseSubType
import io.nordario.app.domain.usecase.ShootingImageUseCase
import io.nordario.app.verification.shooting.normal.mynumber.ShootingNormalCameraMyNumberConfirmViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ShootingNormalCameraMyNumberConfirmViewModelDefinition :
    Function2<Scope, ParametersHolder, ShootingNormalCameraMyNumberConfirmViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShootingNormalCameraMyNumberConfirmViewModel {
        // Only the fallback use case is resolved by qualifier: Koin looks it up under the name
        // made from ShootingFallbackUseCaseSubType.INDIVIDUAL, so a binding of the same type under
        // another subtype is not chosen, and resolution fails if no binding carries that name. Its
        // type is inferred from the constructor parameter.
        return ShootingNormalCameraMyNumberConfirmViewModel(
            app = scope.get<Application>(),
            processManagementUseCase = scope.get<ProcessManagementUseCase>(),
            registerDataHashUseCase = scope.get<RegisterDataHashUseCase>(),
            shootingFallbackUseCase = scope.get(qualifier = named(ShootingFallbackUseCaseSubType.INDIVIDUAL)),
            shootingDataTempUseCase = scope.get<ShootingDataTempUseCase>(),
            shootingImageUseCase = scope.get<ShootingImageUseCase>(),
        )
    }
}
