package com.ixrerex.core.interfaces

/** What the Digital-ID web screen reads from and tells its scan part. */
interface DigitalIdScanPartInterface {
    var baseUrl: String
    var html: String

    fun thirdPartyVerificationStarted()
}
