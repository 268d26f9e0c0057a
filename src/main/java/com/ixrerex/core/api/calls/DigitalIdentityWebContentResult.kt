package com.ixrerex.core.api.calls

/** The Digital-ID page: its HTML and the URL it is requested from. */
data class DigitalIdentityWebContentResult(val html: String, val requestUrl: String)
