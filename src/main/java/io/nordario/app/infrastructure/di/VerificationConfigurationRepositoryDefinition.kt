package io.nordario.app.infrastructure.di

import io.nordario.app.domain.repository.VerificationConfigurationRepository
import io.nordario.app.infrastructure.datasource.NativeAppSdkApiDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VerificationConfigurationRepositoryDefinition : Function2<Scope, ParametersHolder, VerificationConfigurationRepository> {
    /**
     * This lookup needs a NativeAppSdkApiDataSource registration to exist in the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = scope.get<NativeAppSdkApiDataSource>()
}
