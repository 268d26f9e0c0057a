/*
 * Lists the app types, and typeOf matches their names without regard to case.
 */
package io.nordario.app.domain.model

import java.util.Locale

enum class AppType {
    Trustdockapp,
    Sdk;

    companion object {
        fun typeOf(value: String): AppType {
            // A value that matches no name throws NoSuchElementException, while "SDK" gives Sdk.
            return values().first {
                it.name.lowercase(Locale.getDefault()) == value.lowercase(Locale.getDefault())
            }
        }
    }
}
