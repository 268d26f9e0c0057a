/*
 * Wraps a one-argument function as a LiveData Observer that passes each changed value to it, with
 * equality and hashing based on that function.
 */
package io.nordario.app.verification.nfc.individualcard.tis

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class Function1ObserverAdapter(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Equal to any observer adapter wrapping the same function.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
