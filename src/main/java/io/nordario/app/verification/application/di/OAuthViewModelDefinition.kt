/*
 * Koin factory for OAuthViewModel. It resolves the same three types as the OAuth result factory
 * (Application, ProcessManagementUseCase and OAuthUseCase) and hands them to a new OAuthViewModel
 * in that order.
 */
package io.nordario.app.verification.application.di

import android.app.Application
import androidx.lifecycle.ViewModel
import io.nordario.app.domain.usecase.OAuthUseCase
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.verification.oauth.OAuthViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OAuthViewModelDefinition : Lambda<ViewModel>(2),
    Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel {
        // Lookups run in the order written. If any of the three types has no unqualified
        // definition in the scope, Koin throws at that lookup and the later ones are not
        // attempted.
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
        return OAuthViewModel(
            application,
            processManagementUseCase,
            oAuthUseCase,
        )
    }
}
