/*
 * Runs the steps for a ProcessFlashingFrame action in order: frame actions, the encode check on
 * the action's frame, then the debug output update.
 */
package com.jallelor.sdk.scanstate

import com.jallelor.sdk.scanstate.GpaScannerImpl.GpaAction

internal class HandleFaceCoroutine(
    private val s: GpaScannerImpl, private val action: GpaAction.ProcessFlashingFrame
) {
    suspend operator fun invoke() {
        s.sendFrameActions()
        s.checkEncodeFrame(action.frame)
        s.updateDebugOutput()
    }
}
