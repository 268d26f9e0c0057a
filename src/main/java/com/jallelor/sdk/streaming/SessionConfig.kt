/*
 * Carries the token string for a streaming session.
 */
package com.jallelor.sdk.streaming

import com.jallelor.sdk.scanstate.NetworkConfig

internal class SessionConfig(
    val token: String,
    options: NetworkConfig.NetworkOptions
)
