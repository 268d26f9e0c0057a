/*
 * Koin factory for OAuthResultViewModel. invoke resolves the Application, a
 * ProcessManagementUseCase and an OAuthUseCase from the scope, each by type with no qualifier or
 * parameters, then passes them to a new view model.
 */
package io.nordario.app.verification.application.di

import android.app.Application
import androidx.lifecycle.ViewModel
import io.nordario.app.domain.usecase.OAuthUseCase
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.verification.oauth.OAuthResultViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OAuthResultViewModelDefinition : Lambda<ViewModel>(2),
    Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel {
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
        val oAuthUseCase: OAuthUseCase = scope.get(
            clazz = OAuthUseCase::class,
            qualifier = null,
            parameters = null,
        )
        // Arguments are positional and each has a distinct type, so a mismatch with the
        // constructor's parameter order shows up as a compile error rather than a silent swap.
        return OAuthResultViewModel(
            application,
            processManagementUseCase,
            oAuthUseCase,
        )
    }
}
