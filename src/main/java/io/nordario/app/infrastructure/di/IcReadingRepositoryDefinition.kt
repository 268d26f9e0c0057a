package io.nordario.app.infrastructure.di

import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.repository.IcReadingRepository
import io.nordario.app.infrastructure.datasource.NativeAppSdkApiDataSource
import io.nordario.app.infrastructure.datasource.VerificationSubmissionApiDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IcReadingRepositoryDefinition : Function2<Scope, ParametersHolder, IcReadingRepository> {
    /**
     * The when has no else branch, so every AppType case must be listed here, and both data source
     * classes must implement IcReadingRepository.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IcReadingRepository = when (AppType.typeOf("sdk")) {
        AppType.Trustdockapp -> scope.get<VerificationSubmissionApiDataSource>()
        AppType.Sdk -> scope.get<NativeAppSdkApiDataSource>()
    }
}
