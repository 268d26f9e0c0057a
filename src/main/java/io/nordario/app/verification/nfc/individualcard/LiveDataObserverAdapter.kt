/*
 * Adapts a one-argument function into a LiveData Observer that calls it with every new value.
 */
package io.nordario.app.verification.nfc.individualcard

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserverAdapter(val function: Function1<Any?, Unit>): Observer<Any?>, FunctionAdapter {
    /**
     * Equals any Observer that is also a FunctionAdapter wrapping an equal function; hashCode
     * matches, so separate wrappers compare equal.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate() else false

    override fun hashCode(): Int = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }
}
