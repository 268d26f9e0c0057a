/*
 * Enum of three states, Creatable, Updatable and None, carrying no data.
 */
package io.nordario.app.domain.model

enum class UpdateConfirmation {
    Creatable,
    Updatable,
    None,
}
