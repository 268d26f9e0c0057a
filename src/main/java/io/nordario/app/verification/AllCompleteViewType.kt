/*
 * Wraps a VerificationSubmissionCompletion as a VerificationBase view type. Equality, hashing and
 * the text form all come from that one value, so two instances holding equal completions compare
 * equal and hash alike.
 */
package io.nordario.app.verification

import io.nordario.app.domain.model.VerificationSubmissionCompletion

class AllCompleteViewType(
    val verificationSubmissionCompletion: VerificationSubmissionCompletion
) : VerificationBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllCompleteViewType) return false

        if (verificationSubmissionCompletion != other.verificationSubmissionCompletion) {
            return false
        }

        return true
    }

    /**
     * Uses only the wrapped completion, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return verificationSubmissionCompletion.hashCode()
    }

    override fun toString(): String {
        return "AllComplete(verificationSubmissionCompletion=$verificationSubmissionCompletion)"
    }
}
