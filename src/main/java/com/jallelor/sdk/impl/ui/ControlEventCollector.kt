/*
 * Collects DistanceEvents and runs ControlEventLambda on the main dispatcher for each one.
 */
package com.jallelor.sdk.impl.ui

import com.jallelor.sdk.model.DistanceEvent
import com.jallelor.sdk.impl.helpers.simpleClassName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ControlEventCollector(
    private val scope: CoroutineScope,
    private val activity: FullScreenActivity
) : FlowCollector<DistanceEvent> {
    override suspend fun emit(value: DistanceEvent) {
        // Description and tag are computed but not used.
        value.toString()
        if (value is DistanceEvent.Histogram) scope.simpleClassName else scope.simpleClassName
        // withContext suspends until the lambda returns, so events reach the views one at a time
        // and in the order they were emitted.
        withContext(Dispatchers.Main) { ControlEventLambda(value, activity)() }
    }
}
