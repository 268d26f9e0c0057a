/*
 * Koin factory that picks the data source implementing IdDocumentShootingRepository from the app
 * type, with the same two candidates as the data hash and selfie definitions.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.repository.IdDocumentShootingRepository
import io.nordario.app.infrastructure.datasource.NativeAppSdkApiDataSource
import io.nordario.app.infrastructure.datasource.VerificationSubmissionApiDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IdDocumentShootingRepositoryDefinition : Function2<Scope, ParametersHolder, IdDocumentShootingRepository> {
  override fun invoke(p1: Scope, p2: ParametersHolder): IdDocumentShootingRepository {
    // With the fixed "sdk" argument, the result depends only on AppType.typeOf; whether the
    // returned object is shared is decided by that data source's own definition.
    return when (AppType.typeOf("sdk")) {
      AppType.Trustdockapp -> p1.get<VerificationSubmissionApiDataSource>()
      AppType.Sdk -> p1.get<NativeAppSdkApiDataSource>()
    }
  }
}
