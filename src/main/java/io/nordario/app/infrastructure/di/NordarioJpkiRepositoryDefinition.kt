package io.nordario.app.infrastructure.di

import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.repository.NordarioJpkiRepository
import io.nordario.app.infrastructure.datasource.NativeAppSdkApiDataSource
import io.nordario.app.infrastructure.datasource.VerificationSubmissionApiDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NordarioJpkiRepositoryDefinition : Function2<Scope, ParametersHolder, NordarioJpkiRepository> {
    /**
     * Both VerificationSubmissionApiDataSource and NativeAppSdkApiDataSource must implement
     * NordarioJpkiRepository for this when expression to type-check.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): NordarioJpkiRepository = when (AppType.typeOf("sdk")) {
        AppType.Trustdockapp -> scope.get<VerificationSubmissionApiDataSource>()
        AppType.Sdk -> scope.get<NativeAppSdkApiDataSource>()
    }
}
