package io.nordario.app.infrastructure.di

import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.repository.SubDocumentShootingRepository
import io.nordario.app.infrastructure.datasource.NativeAppSdkApiDataSource
import io.nordario.app.infrastructure.datasource.VerificationSubmissionApiDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubDocumentShootingRepositoryDefinition : Function2<Scope, ParametersHolder, SubDocumentShootingRepository> {
    /**
     * Declaring the interface as the return type is what lets the two branches return different
     * classes.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubDocumentShootingRepository = when (AppType.typeOf("sdk")) {
        AppType.Trustdockapp -> scope.get<VerificationSubmissionApiDataSource>()
        AppType.Sdk -> scope.get<NativeAppSdkApiDataSource>()
    }
}
