package com.ixrerex.sdk.enums

/** How a scan part reads its data. */
enum class IxrerexScanMode {
    NFC,
    WEB,
}
