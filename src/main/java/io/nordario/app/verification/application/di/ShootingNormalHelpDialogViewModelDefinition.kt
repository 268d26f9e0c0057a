/*
 * Builds the help dialog view model for normal shooting from two use cases resolved in the Koin
 * scope plus a fixed app type. The call's parameters are not used.
 */
package io.nordario.app.verification.application.di

import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.usecase.IdentificationSubmissionsUseCase
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.verification.shooting.normal.help.ShootingNormalHelpDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShootingNormalHelpDialogViewModelDefinition :
    Function2<Scope, ParametersHolder, ShootingNormalHelpDialogViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShootingNormalHelpDialogViewModel {
        // The app type is always the one returned by AppType.typeOf("sdk"), not a value taken from
        // the scope.
        return ShootingNormalHelpDialogViewModel(
            scope.get<ProcessManagementUseCase>(),
            scope.get<IdentificationSubmissionsUseCase>(),
            AppType.typeOf("sdk")
        )
    }
}
