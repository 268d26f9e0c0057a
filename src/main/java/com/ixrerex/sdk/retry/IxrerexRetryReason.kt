package com.ixrerex.sdk.retry

/** Why a scan part asks the user to retry: a code and the message to show. */
open class IxrerexRetryReason(val code: Int, val message: String)
