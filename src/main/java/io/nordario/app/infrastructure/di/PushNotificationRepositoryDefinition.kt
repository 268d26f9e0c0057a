/*
 * Koin factory that provides a FirebaseMessagingDataSource as the PushNotificationRepository,
 * built with no arguments and without consulting the scope or parameters.
 */
package io.nordario.app.infrastructure.di

import io.nordario.app.domain.repository.PushNotificationRepository
import io.nordario.app.infrastructure.datasource.FirebaseMessagingDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PushNotificationRepositoryDefinition : Function2<Scope, ParametersHolder, PushNotificationRepository> {
  override fun invoke(p1: Scope, p2: ParametersHolder): PushNotificationRepository {
    return FirebaseMessagingDataSource()
  }
}
