package com.ixrerex.core.enums

/** What the chip read says of the document: authentic, not, chip refused the key, or no chip check. */
enum class EMRTDStatus {
    VERIFIED,
    NOT_VERIFIED,
    DENIED,
    NOT_PERFORMED,
}
