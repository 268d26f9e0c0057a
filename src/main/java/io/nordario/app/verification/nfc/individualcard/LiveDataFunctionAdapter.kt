/*
 * Wraps a one-argument function as a LiveData Observer that passes each value to that function.
 */
package io.nordario.app.verification.nfc.individualcard

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataFunctionAdapter(val function: Function1<Any?, Unit>): Observer<Any?>, FunctionAdapter {
    /**
     * Equality and hashCode follow the wrapped function, so two adapters around the same function
     * compare equal.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate() else false

    override fun hashCode(): Int = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }
}
