package io.nordario.app.infrastructure.di

import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.repository.ResidenceCardIcChipReadingRepository
import io.nordario.app.infrastructure.datasource.NativeAppSdkApiDataSource
import io.nordario.app.infrastructure.datasource.VerificationSubmissionApiDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResidenceCardIcChipReadingRepositoryDefinition : Function2<Scope, ParametersHolder, ResidenceCardIcChipReadingRepository> {
    /**
     * Each branch only fetches an existing definition, so whether an instance is shared or
     * recreated depends on how those data sources are registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResidenceCardIcChipReadingRepository = when (AppType.typeOf("sdk")) {
        AppType.Trustdockapp -> scope.get<VerificationSubmissionApiDataSource>()
        AppType.Sdk -> scope.get<NativeAppSdkApiDataSource>()
    }
}
