/*
 * Represents a session that never started: its state is fixed, it is never active, and cancel has
 * no effect.
 */
package com.jallelor.sdk.session

import com.jallelor.sdk.JalleLorState
import java.util.UUID

internal class IdleSession(
    override val uuid: UUID,
    override val token: String,
    override val currentState: JalleLorState
) : Session {
    override val isActive: Boolean = false

    override fun cancel() {
        // Do nothing
    }
}
