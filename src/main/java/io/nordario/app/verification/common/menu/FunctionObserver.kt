/*
 * Wraps a nullable-argument lambda as a LiveData Observer that passes each onChanged value to it.
 * Equality and hash follow the wrapped function, so two wrappers of one lambda match.
 */
package io.nordario.app.verification.common.menu

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (t: T?) -> Unit) : Observer<T?>,
    FunctionAdapter {

    override fun onChanged(t: T?) {
        function(t)
    }

    override fun hashCode(): Int = function.hashCode()

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.functionDelegate
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function
}
