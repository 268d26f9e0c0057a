/*
 * Passes only true values on to the wrapped collector and drops false values.
 */
package com.jallelor.sdk.impl.ui

import kotlinx.coroutines.flow.FlowCollector

internal class FilterBooleanCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if(value) {
            collector.emit(value)
        }
    }
}
