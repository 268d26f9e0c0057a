/*
 * Koin binding that reuses the IdentityApiV1DataSource from the scope as the
 * PushNotificationSettingRepository instead of constructing a new object here.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.domain.repository.PushNotificationSettingRepository
import io.nordario.app.infrastructure.datasource.IdentityApiV1DataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PushNotificationSettingRepositoryDefinition : Function2<Scope, ParametersHolder, PushNotificationSettingRepository> {
  override fun invoke(p1: Scope, p2: ParametersHolder): PushNotificationSettingRepository {
    // Resolution goes through the IdentityApiV1DataSource definition, so its qualified API comes
    // with it.
    return p1.get<IdentityApiV1DataSource>()
  }
}
