/*
 * Gets the current Firebase Cloud Messaging registration token by suspending on the token Task and
 * wraps it in DeviceToken; if the Task fails, await throws instead of returning.
 */
package io.nordario.app.infrastructure.datasource

import com.google.firebase.messaging.FirebaseMessaging

import io.nordario.app.domain.model.DeviceToken
import io.nordario.app.domain.repository.PushNotificationRepository

import kotlinx.coroutines.tasks.await

class FirebaseMessagingDataSource(
) : PushNotificationRepository {

  override suspend fun getLatestDeviceToken(): DeviceToken {
    return DeviceToken(FirebaseMessaging.getInstance().token.await())
  }
}
