/*
 * Drops null results and turns each other capture result into a face event. It then hands that
 * event to the activity on the main thread. Emit suspends until the dispatch finishes, so the
 * upstream flow waits for each event.
 */
package com.jallelor.sdk.impl.ui

import com.jallelor.sdk.model.CaptureResult2 as CaptureResult
import com.jallelor.sdk.model.toFaceEvent
import com.jallelor.sdk.impl.helpers.simpleClassName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class FlowEmitter(
    private val scope: CoroutineScope,
    private val activity: FullScreenActivity,
) : FlowCollector<CaptureResult?> {
    override suspend fun emit(value: CaptureResult?) {
        value?.also { cr ->
            scope.simpleClassName()
            cr.toString()
            withContext(Dispatchers.Main) { activity.dispatchFaceEvent(cr.toFaceEvent()) }
        }
    }
}
