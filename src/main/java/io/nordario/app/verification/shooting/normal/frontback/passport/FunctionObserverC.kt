/*
 * Forwards each LiveData change to a wrapped Kotlin function.
 */
package io.nordario.app.verification.shooting.normal.frontback.passport

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverC(private val callback: (Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        callback(value)
    }

    override fun getFunctionDelegate(): Function<*> = callback

    /**
     * Matches any Observer that is also a FunctionAdapter with an equal function, so two wrappers
     * of one lambda are equal; hashCode uses the callback to agree.
     */
    override fun equals(other: Any?): Boolean =
        when {
            other !is Observer<*> -> false
            other !is FunctionAdapter -> false
            else -> callback == other.getFunctionDelegate()
        }

    override fun hashCode(): Int = callback.hashCode()
}
