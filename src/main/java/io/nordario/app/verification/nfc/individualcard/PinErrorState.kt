/*
 * Data holder for a nullable restCount whose toString uses the PinError label.
 */
package io.nordario.app.verification.nfc.individualcard

data class PinErrorState(val restCount: Int?) {
    override fun toString(): String = "PinError(restCount=$restCount)"
}
