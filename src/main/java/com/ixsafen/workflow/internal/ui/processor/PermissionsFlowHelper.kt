/*
 * Ensures runtime permissions for a capture step are granted before the step goes on. process
 * either passes the bundle straight through or navigates to a permissions screen. It then waits
 * for the first capture-step action on the UI event stream, leaves that screen and emits the
 * bundle carried by that action. The emitted bundle can therefore differ from the one passed in.
 */
package com.ixsafen.workflow.internal.ui.processor

import com.ixsafen.android.sdk.capture.common.permissions.RuntimePermissionsManager
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import javax.inject.Inject
import com.ixsafen.workflow.internal.ui.PermissionsScreen
import com.ixsafen.workflow.internal.ui.model.UiEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Predicate

internal class PermissionsFlowHelper @Inject constructor(
    private val navigator: Navigator,
    private val permissionsManager: RuntimePermissionsManager,
) {

    /**
     * Observable.defer makes the permission check run at each subscription rather than when
     * process is called, so a resubscription checks the permissions again.
     */
    fun process(
        uiEvents: Observable<UiEvent>,
        captureStepDataBundle: CaptureStepDataBundle,
    ): Observable<CaptureStepDataBundle> = Observable.defer {
        if (permissionsManager.hasPermissionsForCaptureType(captureStepDataBundle.captureType)) {
            Observable.just(captureStepDataBundle)
        } else {
            openPermissionsScreen(uiEvents, captureStepDataBundle)
        }
    }

    /**
     * Navigation runs as a Completable on subscription, and uiEvents is only subscribed after it
     * completes. take(1) ends the stream after the first capture-step action, so the screen is
     * exited once.
     */
    private fun openPermissionsScreen(
        uiEvents: Observable<UiEvent>,
        captureStepDataBundle: CaptureStepDataBundle,
    ) = Completable.fromAction { navigateToPermissionsScreen(captureStepDataBundle) }
        .andThen(
            uiEvents.filter(CaptureStepEventFilter)
                .cast(UiEvent.Action.CaptureStepAction::class.java)
                .map { it.captureStepDataBundle }
                .take(1)
                .doOnNext { exitFlow(it) }
        )

    private fun navigateToPermissionsScreen(captureStepDataBundle: CaptureStepDataBundle) {
        navigator.navigateTo(PermissionsScreen(captureStepDataBundle))
    }

    private fun exitFlow(bundle: CaptureStepDataBundle) {
        navigator.exitCurrentScreen()
    }

    /**
     * Typed as Predicate<Any> so it can be passed to filter before the cast narrows the event
     * type.
     */
    private object CaptureStepEventFilter : Predicate<Any> {
        override fun test(o: Any) = o is UiEvent.Action.CaptureStepAction
    }
}
