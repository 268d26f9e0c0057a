/*
 * Tests a session manager that keeps one current session for the whole process, builds new
 * sessions through a factory, and publishes the current session with its state. Instead of
 * throwing, createSession returns an error session when a capture is already active, when the
 * activity is in multi-window mode, or when the factory throws. The current session survives from
 * one test to the next, so the @After step marks it inactive, else the next test's first
 * createSession would be refused. The last test checks that ActiveSession answers through the
 * lambdas it was given.
 */
package com.jallelor.sdk.session

import android.app.Activity
import com.jallelor.sdk.JalleLorSessionState
import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.core.exception.CaptureAlreadyActiveException
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.core.exception.MultiWindowUnsupportedException
import com.jallelor.sdk.scanstate.SessionImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SessionManagerTest {

    /**
     * An Application, not an Activity; the multi-window case below builds a real Activity instead.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Only a SessionImpl exposes a writable isActive; any other current session is left as it is.
     */
    @After
    fun endTheCapture() = runBlocking {
        (SessionManager.currentSession() as? SessionImpl)?.isActive = false
    }

    @Test
    fun createdSessionIsKeptAndRefusesASecondWhileActive() = runBlocking {
        val state = JalleLorState.Processing(0.0, "")
        val session = SessionManager.createSession(context, "t1") { SessionImpl("t1", state) } as SessionImpl
        assertSame(session, SessionManager.currentSession())
        // sessionState pairs the new session with the state its factory gave it.
        assertEquals(JalleLorSessionState(session, state), SessionManager.sessionState.value)
        assertTrue(session.isActive)

        // While the first session is active, a second request yields an error session carrying
        // CaptureAlreadyActiveException, and the current session stays the first one.
        val second = SessionManager.createSession(context, "t1b") { SessionImpl("t1b", state) }!!
        assertTrue((second.currentState as JalleLorState.Error).exception is CaptureAlreadyActiveException)
        assertSame(session, SessionManager.currentSession())

        session.isActive = false
        // Once the first session is inactive, a new one is accepted and replaces it.
        val third = SessionManager.createSession(context, "t1c") { SessionImpl("t1c", state) }!!
        assertSame(third, SessionManager.currentSession())
    }

    @Test
    fun multiWindowActivityGetsAnErrorSession() = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(activity).setInMultiWindowMode(true)
        var built = false
        val session = SessionManager.createSession(activity, "t2") { built = true; SessionImpl("t2", JalleLorState.Connected) }!!
        // In multi-window mode the factory is never called; the returned error session still keeps
        // the given token.
        assertFalse(built)
        assertEquals("t2", session.token)
        assertTrue((session.currentState as JalleLorState.Error).exception is MultiWindowUnsupportedException)
    }

    @Test
    fun failingFactoryGivesAnIdleErrorSession() = runBlocking {
        val failure = JalleLorException("no camera")
        // A factory that throws yields a session whose state is an Error wrapping that same
        // exception.
        val session = SessionManager.createSession(context, "t3") { throw failure }!!
        assertEquals(JalleLorState.Error(failure), session.currentState)
        session.cancel()
        // That error session is not active, before or after cancel.
        assertFalse(session.isActive)
    }

    @Test
    fun activeSessionReadsThroughItsLambdas() {
        var active = true
        var cancelled = false
        // The arguments are an id, a token, then lambdas for the state, for isActive and for
        // cancel.
        val session = ActiveSession(java.util.UUID.randomUUID(), "t", { JalleLorState.Connected }, { active }, { cancelled = true })
        assertTrue(session.isActive)
        active = false
        session.cancel()
        // isActive calls its lambda on every read, so it follows the local variable that was
        // changed after construction.
        assertFalse(session.isActive)
        assertTrue(cancelled)
    }
}
