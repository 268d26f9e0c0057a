/*
 * Adapts a lambda to a LiveData Observer whose equality and hash come from that lambda, so
 * wrappers of one function are interchangeable.
 */
package io.nordario.app.verification.shooting.normal.randomness

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(param: T) { function(param) }

    // Observers wrapping the same function are treated as equal
    override fun equals(other: Any?): Boolean {
        // Only objects that expose a function delegate can match.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int { return function.hashCode() }

    override fun getFunctionDelegate(): Function<*> { return function }
}
