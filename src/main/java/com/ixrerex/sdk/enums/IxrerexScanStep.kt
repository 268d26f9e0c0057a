package com.ixrerex.sdk.enums

/** Steps a scan part reports to the host, in the order a scan usually takes them. */
enum class IxrerexScanStep {
    ATTACH_ACTIVITY,
    PREPARE,
    STARTED,
    DIGITAL_IDENTITY_VIEW,
    THIRD_PARTY_VERIFICATION,
    PROCESSING,
    RETRY,
    CAN_FINISH,
}
