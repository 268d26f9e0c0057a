/*
 * Contract an analytics backend implements; the shorter logEvent overloads wrap their arguments in
 * a map and forward to the two-argument form.
 */
package io.nordario.app.library.common.analyzer

import androidx.fragment.app.Fragment

interface AnalyzerTree {
    fun setCurrentScreen(fragment: Fragment)

    fun logEvent(event: String, items: Map<String, String>)
    fun logEvent(event: String) = logEvent(event, mapOf())
    fun logEvent(
        event: String,
        key: String,
        value: String
    ) =
        logEvent(
            event,
            mapOf(key to value)
        )
}
