package com.ixrerex.core.data

/** How a scan part captures: by itself or with the user's shutter. */
enum class ScanMode {
    AUTOMATIC,
    MANUAL,
}
