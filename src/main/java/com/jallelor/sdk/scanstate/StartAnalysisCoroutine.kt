/*
 * Handles a ProcessCannyFrame action's frame in fixed order: canny processing first, then frame
 * actions, the supplementary encode check and the debug output update.
 */
package com.jallelor.sdk.scanstate

import com.jallelor.sdk.scanstate.GpaScannerImpl.GpaAction

internal class StartAnalysisCoroutine(
    private val scanner: GpaScannerImpl,
    private val action: GpaAction.ProcessCannyFrame
) {
    suspend operator fun invoke() {
        scanner.processFrameForCanny(action.frame)
        scanner.sendFrameActions()
        scanner.checkEncodeSupplementaryFrame(action.frame)
        scanner.updateDebugOutput()
    }
}
