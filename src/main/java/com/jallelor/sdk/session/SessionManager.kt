/*
 * Holds the single process-wide capture session and decides, under a mutex, whether a new one may
 * start. createSession returns an idle error session in three cases: a capture is already active,
 * the activity is in multi-window mode, or the factory throws JalleLorException. Only a session
 * built by the factory is stored. sessionState and listener are shared fields that are read and
 * written without the mutex.
 */
package com.jallelor.sdk.session

import android.app.Activity
import android.content.Context
import com.jallelor.sdk.JalleLorSessionState
import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.core.exception.CaptureAlreadyActiveException
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.core.exception.MultiWindowUnsupportedException
import com.jallelor.sdk.ui.SessionViewModelContract
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.UUID

internal object SessionManager {
    val sessionState: MutableStateFlow<JalleLorSessionState?> = MutableStateFlow(null)

    private val mutex = Mutex()

    /**
     * This is replaced only by a successful factory call. Error sessions are never stored, so a
     * failed attempt leaves the previous session in place.
     */
    private var session: Session? = null

    var listener: SessionViewModelContract? = null

    suspend fun currentSession(): Session? {
        mutex.withLock {
            return session
        }
    }

    suspend fun createSession(
        context: Context,
        token: String,
        sessionFactory: () -> Session
    ): Session? {
        mutex.withLock {
            return try {
                when {
                    // This check runs first, so an already running capture takes precedence over
                    // the multi-window check. A stored session that is no longer active does not
                    // block a new one.
                    isCaptureActive() -> IdleSession(
                        UUID.randomUUID(),
                        token,
                        JalleLorState.Error(
                            CaptureAlreadyActiveException(context)
                        )
                    )

                    (context as? Activity)?.isInMultiWindowMode == true ->
                        IdleSession(
                            UUID.randomUUID(),
                            token,
                            JalleLorState.Error(
                                MultiWindowUnsupportedException(context)
                            )
                        )

                    else -> sessionFactory()
                        .also { session = it }
                }
            } catch (e: JalleLorException) {
                // Only JalleLorException becomes an error session; other exceptions propagate to the
                // caller.
                e.printStackTrace()
                IdleSession(UUID.randomUUID(), token, JalleLorState.Error(e))
            }
        }
    }

    private fun isCaptureActive() = session?.isActive == true
}
