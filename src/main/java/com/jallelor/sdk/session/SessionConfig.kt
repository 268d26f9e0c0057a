package com.jallelor.sdk.session

import com.jallelor.sdk.claim.ClaimResponse

/** The server session a capture's frames belong to, from the claim response. */
data class SessionConfig(val session: ClaimResponse.Session?)
