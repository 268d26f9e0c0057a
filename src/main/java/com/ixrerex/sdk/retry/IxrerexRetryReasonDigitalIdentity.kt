package com.ixrerex.sdk.retry

/** Retry codes of the Digital-ID outcomes that are neither success nor user cancellation. */
enum class IxrerexRetryReasonDigitalIdentity(val code: Int) {
    UNKNOWN(500),
    EXPIRED(501),
    THIRD_PARTY_VERIFICATION_ERROR(502),
    SERVICE_ERROR(503),
    ;

    companion object {
        /** The code of the named outcome (any case); an unknown outcome gives UNKNOWN's code. */
        @JvmStatic
        fun fromString(value: String): Int =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) }?.code ?: UNKNOWN.code
    }
}
