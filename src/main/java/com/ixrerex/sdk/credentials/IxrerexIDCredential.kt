package com.ixrerex.sdk.credentials

/** An identity-document credential. */
open class IxrerexIDCredential : IxrerexCredential()
