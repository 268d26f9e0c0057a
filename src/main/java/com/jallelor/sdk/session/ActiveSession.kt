/*
 * Adapts a running capture to Session by forwarding state, activity and cancellation to lambdas
 * supplied by its owner.
 */
package com.jallelor.sdk.session

import com.jallelor.sdk.JalleLorState
import java.util.UUID

internal class ActiveSession(
    override val uuid: UUID,
    override val token: String,
    private val currentStateAction: () -> JalleLorState,
    private val isActiveAction: () -> Boolean,
    private val cancelAction: () -> Unit
) : Session {
    /**
     * This is recomputed on every read, so it always reflects the owner's live value rather than a
     * snapshot.
     */
    override val currentState: JalleLorState
        get() = currentStateAction()

    override val isActive: Boolean
        get() = isActiveAction()

    override fun cancel() {
        cancelAction()
    }
}
