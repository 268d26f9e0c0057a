/*
 * Koin factory that chooses which API data source serves as the DataHashRepository; both
 * candidates are resolved from the scope, so each must be registered there.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.repository.DataHashRepository
import io.nordario.app.infrastructure.datasource.NativeAppSdkApiDataSource
import io.nordario.app.infrastructure.datasource.VerificationSubmissionApiDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataHashRepositoryDefinition : Function2<Scope, ParametersHolder, DataHashRepository> {
  override fun invoke(p1: Scope, p2: ParametersHolder): DataHashRepository {
    // アプリ種別に応じて実装を切り替える
    return when (AppType.typeOf("sdk")) {
      AppType.Trustdockapp -> p1.get<VerificationSubmissionApiDataSource>()
      AppType.Sdk -> p1.get<NativeAppSdkApiDataSource>()
    }
  }
}
