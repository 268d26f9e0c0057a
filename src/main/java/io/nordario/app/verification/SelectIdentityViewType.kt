/*
 * Carries an optional VerificationSubmission.Process as a view type, which the flow navigator
 * reads to decide whether to show the selection screen. Equality compares only the process, so two
 * null processes are equal.
 */
package io.nordario.app.verification

import io.nordario.app.domain.model.VerificationSubmission

class SelectIdentityViewType(
    val process: VerificationSubmission.Process?
) : VerificationBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectIdentityViewType) return false

        if (process != other.process) return false

        return true
    }

    /**
     * A null process hashes to 0, matching equals treating two nulls as equal.
     */
    override fun hashCode(): Int {
        return process?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SelectIdentity(process=$process)"
    }
}
