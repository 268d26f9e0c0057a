/*
 * Typed variant: it observes Any? values but hands them to a (T) -> Unit function, with equality
 * and hashing based on that function.
 */
package io.nordario.app.verification.oauth

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards to [function] and compares equal by that function
class LambdaObserver<T : Any?>(private val function: (T) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * The cast is unchecked because T is erased at runtime, so the value reaches function as is.
     */
    override fun onChanged(t: Any?) = function(t as T)

    override fun equals(other: Any?): Boolean {
        val that = other as? Observer<*> ?: return false
        return that is FunctionAdapter && function == that.getFunctionDelegate()
    }

    override fun hashCode() = function.hashCode()
}
