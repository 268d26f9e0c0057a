/*
 * Turns ScanPhase values into scanner calls: COUNTDOWN_COMPLETE and TAP_TO_START send the stop
 * event at once, READY may start a countdown, and other phases are ignored.
 */
package com.jallelor.sdk.scanstate

import com.jallelor.sdk.model.ScanPhase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class StateChangeCollector(
    private val scanner: GpaScannerImpl,
    private val scope: CoroutineScope
) : FlowCollector<ScanPhase> {
    override suspend fun emit(value: ScanPhase) {
        when (value) {
            ScanPhase.COUNTDOWN_COMPLETE -> scanner.sendStopEvent()
            ScanPhase.READY -> {
                if (scanner.debugOutput.isFrameReady()) {
                    // Launched so that emit returns without waiting out the countdown; each
                    // qualifying READY starts its own countdown.
                    scope.launch {
                        CountdownCoroutine(scanner)()
                    }
                }
            }

            ScanPhase.TAP_TO_START -> scanner.sendStopEvent()
            else -> Unit
        }
    }
}
