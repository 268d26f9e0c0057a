/*
 * Wraps a Kotlin function as a LiveData Observer that calls it on each change. Equality and hash
 * code follow the wrapped function, so two wrappers around the same function count as the same
 * observer.
 */
package io.nordario.app.verification.shooting.normal.selfie

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class SelfieFunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    override fun onChanged(p: T) {
        function.invoke(p)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = function.hashCode()
}
