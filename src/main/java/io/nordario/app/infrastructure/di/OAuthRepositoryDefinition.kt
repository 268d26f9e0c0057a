package io.nordario.app.infrastructure.di

import io.nordario.app.domain.repository.OAuthRepository
import io.nordario.app.infrastructure.datasource.VerificationSubmissionApiDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OAuthRepositoryDefinition : Function2<Scope, ParametersHolder, OAuthRepository> {
    /**
     * The data source is looked up, not built, so its own registration decides how it is
     * constructed.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = scope.get<VerificationSubmissionApiDataSource>()
}
