/*
 * Publishes a SendView action's view state to the scanner's gpaViewState flow, suspending for as
 * long as that emit suspends.
 */
package com.jallelor.sdk.scanstate

import com.jallelor.sdk.scanstate.GpaScannerImpl.GpaAction

internal class EmitStateCoroutine(
    private val scanner: GpaScannerImpl,
    private val action: GpaAction.SendView
) {
    suspend operator fun invoke() {
        scanner.gpaViewState.emit(action.gpaViewState)
    }
}
