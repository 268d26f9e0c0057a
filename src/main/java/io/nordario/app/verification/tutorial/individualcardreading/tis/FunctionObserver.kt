/*
 * Adapts a Kotlin function to a LiveData Observer, passing each value it receives to that
 * function.
 */
package io.nordario.app.verification.tutorial.individualcardreading.tis

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    private val function: (T) -> Unit,
) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(t: T) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Equality and hash follow the wrapped function, so two wrappers around the same lambda
     * compare as equal.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*>
            && other is FunctionAdapter
            && function == other.getFunctionDelegate()

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
