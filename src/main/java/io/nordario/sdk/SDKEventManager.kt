/*
 * Holds the registered listeners and, on cancellation, clears stored shot images and reports a
 * converted exception to every SDK listener.
 */
package io.nordario.sdk

import io.nordario.app.domain.usecase.ShootingImageUseCase
import io.nordario.sdk.infrastructure.ErrorMapper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.EventListener

internal class SDKEventManager(
  val nordarioVerificationExceptionConverter: ErrorMapper,
  val shootingImageUseCase: ShootingImageUseCase
) {
  val scope = CoroutineScope(Dispatchers.Main)
  val listeners = mutableSetOf<EventListener>()

  fun nordarioVerificationListeners(): List<NordarioVerificationSDK.Listener> =
    listeners.mapNotNull { it as? NordarioVerificationSDK.Listener }

  fun notifyCanceled(e: Throwable) {
    scope.launch {
      shootingImageUseCase.deleteAll()
    }
    // Listeners are called without waiting for the launched deletion, and the error is converted
    // once per listener.
    nordarioVerificationListeners().forEach { listener ->
      listener.onCanceled(nordarioVerificationExceptionConverter.toNordarioException(e))
    }
  }
}
