/*
 * Adapts a one-argument Kotlin function to LiveData's Observer. Equality and hash depend only on
 * the wrapped function, so separate wrappers of one function match each other. Values reach the
 * function via an unchecked cast.
 */
package io.nordario.app.verification.shooting.normal.frontback

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverWrapper(val function: Function1<*, Unit>) : Observer<Any?>, FunctionAdapter {

	override fun equals(other: Any?): Boolean =
		other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

	override fun hashCode(): Int =
		function.hashCode()

	override fun getFunctionDelegate(): Function<*> =
		function

	override fun onChanged(value: Any?) =
		@Suppress("UNCHECKED_CAST") (function as Function1<Any?, Unit>)(value)
}
