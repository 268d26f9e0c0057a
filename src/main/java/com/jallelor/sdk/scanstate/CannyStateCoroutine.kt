/*
 * Converts a CannyState into a view state and pushes it into the scanner's state machine as a
 * CannyUiUpdate event, without suspending.
 */
package com.jallelor.sdk.scanstate

import com.jallelor.sdk.canny.CannyState
import com.jallelor.sdk.scanstate.GpaScannerImpl.GpaEvent
import com.jallelor.sdk.viewstate.toGpaViewState

internal class CannyStateCoroutine(
    private val scanner: GpaScannerImpl,
    private val cannyState: CannyState
) {
    operator fun invoke() {
        scanner.stateMachine.transition(
            GpaEvent.CannyUiUpdate(toGpaViewState(cannyState))
        )
    }
}
