/*
 * An operation's outcome, either a Success carrying data or a Failure carrying a Throwable; `out
 * T` lets Failure stand for any DataResult.
 */
package io.nordario.app.domain.model

sealed class DataResult<out T> {
    data class Success<T>(val data: T) : DataResult<T>()

    data class Failure(val ex: Throwable) : DataResult<Nothing>()
}
