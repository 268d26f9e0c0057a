/*
 * Wraps a boolean flow so that its collectors see only true values, through
 * FilterBooleanCollector.
 */
package com.jallelor.sdk.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredBooleanFlow(
    private val flow: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        flow.collect(FilterBooleanCollector(collector))
}
