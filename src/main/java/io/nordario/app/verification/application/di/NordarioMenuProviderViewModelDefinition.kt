/*
 * Builds a NordarioMenuProviderViewModel for Koin from two use cases resolved in the scope, with a
 * fixed app type; the call's parameters are not used.
 */
package io.nordario.app.verification.application.di

import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.usecase.IdentificationSubmissionsUseCase
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.verification.common.menu.NordarioMenuProviderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NordarioMenuProviderViewModelDefinition :
    Function2<Scope, ParametersHolder, NordarioMenuProviderViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NordarioMenuProviderViewModel {
        // The third argument always comes from AppType.typeOf("sdk"), so this definition cannot
        // produce a view model for any other app type.
        return NordarioMenuProviderViewModel(
            scope.get<ProcessManagementUseCase>(),
            scope.get<IdentificationSubmissionsUseCase>(),
            AppType.typeOf("sdk"),
        )
    }
}
