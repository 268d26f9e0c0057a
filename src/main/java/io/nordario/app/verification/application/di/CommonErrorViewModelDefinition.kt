/*
 * Builds a CommonErrorViewModel for Koin from the scope's Application and two use cases, which are
 * resolved again on each call, and ignores any parameters the caller passes.
 */
package io.nordario.app.verification.application.di

import android.app.Application
import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.idcard.HaveEverCreatedIDCardUseCase
import io.nordario.app.verification.common.error.CommonErrorViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommonErrorViewModelDefinition :
    Function2<Scope, ParametersHolder, CommonErrorViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CommonErrorViewModel {
        // The app type is not read from the scope or parameters: it always comes from
        // AppType.typeOf with the fixed key "sdk".
        return CommonErrorViewModel(
            scope.get<Application>(),
            scope.get<HaveEverCreatedIDCardUseCase>(),
            scope.get<ProcessManagementUseCase>(),
            AppType.typeOf("sdk"),
        )
    }
}
