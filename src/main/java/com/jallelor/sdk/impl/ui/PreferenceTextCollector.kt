/*
 * Shows incoming strings in the debug text view only while the debug-text preference is on.
 * Otherwise each value is dropped without switching threads.
 */
package com.jallelor.sdk.impl.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class PreferenceTextCollector(private val activity: FullScreenActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The preference is read on every emission, so changing it takes effect from the next
        // string.
        if (activity.preferences.isDebugTextEnabled()) {
            withContext(Dispatchers.Main) { SetStatusTextLambda(activity, value)() }
        }
    }
}
