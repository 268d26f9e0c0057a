package io.nordario.app.infrastructure.di

import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.repository.NordarioTisJpkiRepository
import io.nordario.app.infrastructure.datasource.NativeAppSdkApiDataSource
import io.nordario.app.infrastructure.datasource.VerificationSubmissionApiDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NordarioTisJpkiRepositoryDefinition : Function2<Scope, ParametersHolder, NordarioTisJpkiRepository> {
    /**
     * There is no else branch, so a new AppType case stops this from compiling until it gets its
     * own branch.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): NordarioTisJpkiRepository = when (AppType.typeOf("sdk")) {
        AppType.Trustdockapp -> scope.get<VerificationSubmissionApiDataSource>()
        AppType.Sdk -> scope.get<NativeAppSdkApiDataSource>()
    }
}
