/*
 * Watches camera alignment events and turns each AlignmentEvent.Error into an ErrorEvent on the
 * use case's state machine, carrying the same exception. Every other alignment event is received
 * and dropped without a transition.
 */
package com.jallelor.sdk.state

import com.jallelor.sdk.events.AlignmentEvent
import com.jallelor.sdk.impl.helpers.simpleClassName
import com.jallelor.sdk.state.BiometricScannerUseCase.Event.ErrorEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class CameraEventCollector(
    private val scope: CoroutineScope,
    private val useCase: BiometricScannerUseCase
) : FlowCollector<AlignmentEvent> {
    override suspend fun emit(value: AlignmentEvent) {
        // Log tag and message are built, but nothing is written
        scope.simpleClassName
        "Received: camera $value"
        when (value) {
            is AlignmentEvent.Error -> {
                useCase.stateMachine.transition(ErrorEvent(value.exception))
            }
            else -> {}
        }
    }
}
