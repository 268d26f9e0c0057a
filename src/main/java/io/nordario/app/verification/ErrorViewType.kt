/*
 * Wraps an ErrorMessage as a VerificationBase view type, which the flow navigator hands to the
 * navigator's error dialog. Equality and hashing use only that message.
 */
package io.nordario.app.verification

import io.nordario.app.verification.common.error.ErrorMessage

class ErrorViewType(
    val errorMessage: ErrorMessage
) : VerificationBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorViewType) return false

        if (errorMessage != other.errorMessage) return false

        return true
    }

    override fun hashCode(): Int {
        return errorMessage.hashCode()
    }

    override fun toString(): String {
        return "ErrorViewType(errorMessage=$errorMessage)"
    }
}
