package com.ixrerex.sdk.enums

/** Progress a scan part reports to the host while it extracts (data: the progress in percent, if any). */
enum class IxrerexScanUpdate {
    NFC_EXTRACTION_STARTED,
    NFC_EXTRACTION_PROGRESS,
    NFC_EXTRACTION_FINISHED,
}
