/*
 * Collects PitchEvents and applies each one on the main dispatcher through OverlayStateLambda,
 * suspending until the updates finish.
 */
package com.jallelor.sdk.impl.ui

import com.jallelor.sdk.model.PitchEvent
import com.jallelor.sdk.impl.helpers.simpleClassName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class OverlayStateCollector(
    private val scope: CoroutineScope,
    private val activity: FullScreenActivity
) : FlowCollector<PitchEvent> {
    override suspend fun emit(value: PitchEvent) {
        // Tag and description are computed but not used.
        scope.simpleClassName
        value.toString()
        // The switch to Main is needed because the lambda changes view visibility and properties.
        withContext(Dispatchers.Main) { OverlayStateLambda(value, activity)() }
    }
}
