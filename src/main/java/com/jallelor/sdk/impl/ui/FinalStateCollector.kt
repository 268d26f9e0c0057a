/*
 * Reacts to a non-null error state by marking the activity as not ready, then shows the state's UI
 * form on the main thread.
 */
package com.jallelor.sdk.impl.ui

import com.jallelor.sdk.model.ErrorState
import com.jallelor.sdk.model.toUiState
import com.jallelor.sdk.impl.helpers.simpleClassName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class FinalStateCollector(
    private val scope: CoroutineScope,
    private val activity: FullScreenActivity
) : FlowCollector<ErrorState?> {
    override suspend fun emit(value: ErrorState?) {
        // A null value means there is no final state yet, so nothing happens.
        value ?: return
        scope.simpleClassName()
        value.toString()

        // This runs in the caller's context, before the switch to the main thread.
        activity.readyFlow.emit(false)

        withContext(Dispatchers.Main) {
            activity.handleFinalState(value.toUiState())
        }
    }
}
