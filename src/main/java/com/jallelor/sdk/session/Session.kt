package com.jallelor.sdk.session

import com.jallelor.sdk.JalleLorState
import java.util.UUID

/**
 * One capture as the app sees it.
 */
interface Session {
    val uuid: UUID
    val token: String
    val currentState: JalleLorState
    val isActive: Boolean

    fun cancel()
}
