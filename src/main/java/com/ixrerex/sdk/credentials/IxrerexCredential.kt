package com.ixrerex.sdk.credentials

/** A credential the host asks the SDK to scan. */
open class IxrerexCredential
