/*
 * Flow collector that moves each PositionEvent onto the main dispatcher and hands it to
 * ConfigApplyLambda, so the view updates happen on the UI thread.
 */
package com.jallelor.sdk.impl.ui

import com.jallelor.sdk.model.PositionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ConfigCollector(private val activity: FullScreenActivity) : FlowCollector<PositionEvent> {
    override suspend fun emit(value: PositionEvent) = withContext(Dispatchers.Main) {
        ConfigApplyLambda(activity, value).invoke()
    }
}
