/*
 * Same shape as ObserverCallbackAdapter: a LiveData Observer that forwards every value to the
 * wrapped function. Its equals accepts any Observer that is also a FunctionAdapter, so it matches
 * either adapter type holding that function.
 */
package io.nordario.app.verification.nfc.residencecard

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(p0: Any?) {
        function.invoke(p0)
    }

    override fun equals(other: Any?): Boolean {
        if (((other is androidx.lifecycle.Observer<*>) && (other is FunctionAdapter))) {
            return (function == other.functionDelegate)
        }
        return false
    }

    override fun hashCode() = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
