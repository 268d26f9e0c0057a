package com.jallelor.sdk

/**
 * Server feedback on a refused capture.
 */
object Feedback {
    /** Reason given when the server sends no feedback code. */
    const val UNKNOWN = "UNKNOWN"

    object Mapper {
        fun map(feedbackCode: String?): FailureReason =
            FailureReason(feedbackCode?.takeIf { it.isNotBlank() } ?: UNKNOWN)
    }
}
