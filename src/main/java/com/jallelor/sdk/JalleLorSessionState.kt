package com.jallelor.sdk

import com.jallelor.sdk.session.Session

/**
 * A session together with the state it reported.
 */
data class JalleLorSessionState(val session: Session, val state: JalleLorState)
