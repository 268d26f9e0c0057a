/*
 * Turns a one-argument Kotlin function into a LiveData Observer. Equality and hash follow the
 * wrapped function, so two adapters around the same function count as the same observer, for
 * example when removing it. Each value is passed to the function through an unchecked cast.
 */
package io.nordario.app.verification.shooting.normal.frontback

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverAdapter(val function: Function1<*, Unit>) : Observer<Any?>, FunctionAdapter {

	override fun equals(other: Any?): Boolean =
		other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

	override fun hashCode(): Int =
		function.hashCode()

	override fun getFunctionDelegate(): Function<*> =
		function

	override fun onChanged(value: Any?) =
		@Suppress("UNCHECKED_CAST") (function as Function1<Any?, Unit>)(value)
}
