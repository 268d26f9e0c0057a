/*
 * Sends the scanner's stop event after a fixed wait.
 */
package com.jallelor.sdk.scanstate

import kotlinx.coroutines.delay

internal class CountdownCoroutine(
    private val scanner: GpaScannerImpl
) {
    suspend operator fun invoke() {
        // 3000 ms; cancelling the coroutine here skips the stop.
        delay(3000L)
        scanner.sendStopEvent()
    }
}
