package io.nordario.app.infrastructure.di

import io.nordario.app.domain.repository.PersonalInformationRepository
import io.nordario.app.infrastructure.datasource.IdentityApiV1DataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PersonalInformationRepositoryDefinition : Function2<Scope, ParametersHolder, PersonalInformationRepository> {
    /**
     * If no unqualified IdentityApiV1DataSource is registered, Koin throws when this definition
     * runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = scope.get<IdentityApiV1DataSource>()
}
