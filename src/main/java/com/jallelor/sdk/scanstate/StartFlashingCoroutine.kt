/*
 * Suspending wrapper that calls the scanner's startFlashing from a coroutine.
 */
package com.jallelor.sdk.scanstate

internal class StartFlashingCoroutine(
    private val scanner: GpaScannerImpl
) {
    suspend operator fun invoke() {
        scanner.startFlashing()
    }
}
