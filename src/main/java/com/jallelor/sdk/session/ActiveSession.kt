package com.jallelor.sdk.session

import com.jallelor.sdk.JalleLor
import java.util.UUID

/**
 * State, activity and cancel are read through the lambdas on every access, never cached.
 */
internal class ActiveSession(
    override val uuid: UUID,
    override val token: String,
    private val currentStateAction: () -> JalleLor.JalleLorState,
    private val isActiveAction: () -> Boolean,
    private val cancelAction: () -> Unit
) : JalleLor.Session {
    override val currentState: JalleLor.JalleLorState
        get() = currentStateAction()

    override val isActive: Boolean
        get() = isActiveAction()

    override fun cancel() {
        cancelAction()
    }
}
