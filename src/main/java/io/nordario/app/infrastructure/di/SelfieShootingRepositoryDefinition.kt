/*
 * Koin factory that chooses the data source behind SelfieShootingRepository by app type, with the
 * same two candidates as the ID document and data hash definitions.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.repository.SelfieShootingRepository
import io.nordario.app.infrastructure.datasource.NativeAppSdkApiDataSource
import io.nordario.app.infrastructure.datasource.VerificationSubmissionApiDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelfieShootingRepositoryDefinition : Function2<Scope, ParametersHolder, SelfieShootingRepository> {
  override fun invoke(p1: Scope, p2: ParametersHolder): SelfieShootingRepository {
    // The literal "sdk" fixes the input to AppType.typeOf; adding an AppType case makes this when
    // stop compiling until a branch is added.
    return when (AppType.typeOf("sdk")) {
      AppType.Trustdockapp -> p1.get<VerificationSubmissionApiDataSource>()
      AppType.Sdk -> p1.get<NativeAppSdkApiDataSource>()
    }
  }
}
