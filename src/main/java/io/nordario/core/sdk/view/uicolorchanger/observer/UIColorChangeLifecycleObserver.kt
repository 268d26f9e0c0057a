/*
 * Recolors UI once from the verification configuration, as a lifecycle observer. On ON_CREATE it
 * launches a main-thread coroutine that fetches the configuration, sends success to
 * applyConfiguration and sends failure to onError. It then calls unregister right away, and
 * subclasses supply all three methods.
 */
package io.nordario.core.sdk.view.uicolorchanger.observer

import android.content.pm.PackageManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.nordario.app.domain.model.VerificationConfiguration
import io.nordario.app.domain.usecase.VerificationConfigurationUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal abstract class UIColorChangeLifecycleObserver: LifecycleObserver, KoinComponent {

    private val verificationConfigurationUseCase: VerificationConfigurationUseCase by inject()
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        if (scope.isActive) scope.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun changeUIColors() {

        scope.launch {

            // The catch also receives exceptions thrown by applyConfiguration inside onSuccess,
            // such as NameNotFoundException. These go to onError instead of escaping the
            // coroutine.
            try {
                verificationConfigurationUseCase.getVerificationConfigurationOrNull()
                    .onSuccess { applyConfiguration(it) }
                    .onFailure { onError(it) }
            } catch (throwable: Throwable) {
                onError(throwable)
            }

        }

        // This runs as soon as the coroutine is launched, not when it finishes, so the observer
        // handles only one ON_CREATE.
        unregister()

    }

    abstract fun unregister()
    @Throws(PackageManager.NameNotFoundException::class)
    abstract fun applyConfiguration(configuration: VerificationConfiguration?)
    abstract fun onError(throwable: Throwable)

}
