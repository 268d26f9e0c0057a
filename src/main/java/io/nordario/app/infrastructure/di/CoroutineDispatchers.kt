/*
 * Qualifier keys for choosing which coroutine dispatcher Koin injects.
 */
package io.nordario.app.infrastructure.di

enum class CoroutineDispatchers {
    IO,
    DEFAULT,
    MAIN,
}
