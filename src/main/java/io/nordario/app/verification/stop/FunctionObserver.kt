/*
 * Wraps a Kotlin function as a LiveData Observer and passes each value to it, with equality and
 * hashing taken from the wrapped function.
 */
package io.nordario.app.verification.stop

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every change to a Kotlin function.
class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?): Boolean {
        // Any other Observer that also exposes a function delegate is compared by that delegate.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return function == other.getFunctionDelegate()
    }

    override fun hashCode() = function.hashCode()

    override fun onChanged(value: Any?) = function(value)
}
