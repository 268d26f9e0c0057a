/*
 * Public form of the same adapter: a LiveData Observer built from a function, with equals and
 * hashCode tied to that function.
 */
package io.nordario.app.verification.oauth

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards to [function] and compares equal by that function
class FunctionObserver(val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) = function(t)

    override fun equals(other: Any?): Boolean {
        val that = other as? Observer<*> ?: return false
        // Non-Observer values, and Observers that aren't FunctionAdapters, are never equal; equal
        // wrappers hash alike through function.
        return that is FunctionAdapter && function == that.getFunctionDelegate()
    }

    override fun hashCode() = function.hashCode()
}
