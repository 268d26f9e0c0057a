/*
 * Closes the activity's UI for every emitted value, true or false alike.
 */
package com.jallelor.sdk.impl.ui

import kotlinx.coroutines.flow.FlowCollector

internal class BooleanStateCollector(
    private val activity: FullScreenActivity
): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.triggerCloseUi()
    }
}
