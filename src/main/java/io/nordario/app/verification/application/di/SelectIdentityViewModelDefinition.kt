/*
 * Builds a SelectIdentityViewModel for Koin from the scope's Application and process management
 * use case, returning it as the base ViewModel type.
 */
package io.nordario.app.verification.application.di

import android.app.Application
import androidx.lifecycle.ViewModel
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.verification.selectidentity.SelectIdentityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object SelectIdentityViewModelDefinition :
    Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Because the declared result is ViewModel, code that calls invoke directly must cast the
     * result to reach SelectIdentityViewModel members.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        val app = scope.get<Application>()
        // The explicit type annotation is what lets the generic get resolve
        // ProcessManagementUseCase without a type argument.
        val processManagementUseCase: ProcessManagementUseCase = scope.get()

        return SelectIdentityViewModel(app, processManagementUseCase)
    }
}
