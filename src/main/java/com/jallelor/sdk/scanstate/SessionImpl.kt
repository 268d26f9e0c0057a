/*
 * A session holding a token and a state, with a random uuid for each instance. It announces itself
 * and its state on SessionManager.sessionState as soon as it is constructed.
 */
package com.jallelor.sdk.scanstate

import com.jallelor.sdk.JalleLorSessionState
import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.session.Session
import com.jallelor.sdk.session.SessionManager

import java.util.UUID

internal class SessionImpl(
    override val token: String,
    override val currentState: JalleLorState
) : Session {

    override val uuid: UUID = UUID.randomUUID()
    /**
     * Active from creation until the capture that owns it ends.
     */
    override var isActive: Boolean = true
        internal set

    init {
        // tryEmit does not suspend. If the flow cannot take the value at once, the announcement is
        // dropped.
        SessionManager.sessionState.tryEmit(JalleLorSessionState(this, currentState))
    }

    override fun cancel() = Unit
}
