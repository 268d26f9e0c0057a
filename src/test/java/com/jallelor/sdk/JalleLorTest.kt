/*
 * Runs a whole capture end to end under Robolectric. A CaptureFixture starts a session against a
 * local server and opens the capture screen, and each test then idles the main looper until three
 * views of one capture match what is expected. Those views are the screen (scanState, prompt text,
 * flash colour), the host-facing state (fixture.state, session.currentState, isActive) and the
 * server's record of the capture, keyed by the session token. All tests share one fixture field,
 * which tearDown closes after each test.
 */
package com.jallelor.sdk

import android.os.Looper
import androidx.core.widget.doAfterTextChanged
import com.jallelor.sdk.core.exception.CaptureAlreadyActiveException
import com.jallelor.sdk.impl.ui.FullScreenActivity.ScanState
import com.jallelor.sdk.model.DistanceEvent
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JalleLorTest {

    /**
     * A var so that a test can put in a fixture built with another assurance type, as the liveness
     * test does; tearDown closes whichever fixture is current at the end.
     */
    private var fixture = CaptureFixture()

    @After
    fun tearDown() = fixture.close()

    @Test
    fun captureOfAFaceFlashesStreamsAndEndsWithTheServersVerdict() {
        val session = fixture.start(CaptureFixture.FACE_PHOTO)
        val screen = fixture.openScreen()
        // idleUntil's Boolean result is asserted, so the test fails if the screen never reaches
        // the ready state.
        assertTrue(fixture.idleUntil { screen.scanState == ScanState.GPA_READY })
        assertEquals(screen.getString(com.jallelor.sdk.R.string.jallelor__prompt_ready), screen.binding.promptText.text.toString())

        // The collector starts before the looper is advanced and on Dispatchers.Unconfined, so it
        // subscribes at once, in this thread, and is already listening when ScanEnded is emitted.
        val ended = CoroutineScope(Dispatchers.Unconfined).async { screen.sessionInterface.gpaViewActions.first { it == DistanceEvent.ScanEnded } }
        // The countdown ends, the screen flashes the claim's colours and the frames go to the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(fixture.idleUntil { fixture.state is JalleLorState.Success })
        // A non-zero colour shows that the flash reached the renderer.
        assertNotEquals(0, screen.rendererView.flashColor)
        assertNotNull((fixture.state as JalleLorState.Success).result.frame)

        val capture = fixture.server.captures.getValue(session.token)
        // A GPA capture sends four authentication frames, against three in the liveness test
        // below.
        assertEquals(4, capture.authenticationFrames.size)
        assertEquals("success", capture.verdict!!.getString("status"))
        // The lux labels keep their send order, so ready must have been reported before flashing
        // started.
        assertTrue(capture.luxLabels.indexOf("ready") < capture.luxLabels.indexOf("flashing_start"))
        // Both conditions are checked together; only after the result is acknowledged and the
        // screen finishing is the session expected to be inactive.
        assertTrue(fixture.idleUntil { capture.resultAcked && screen.isFinishing })
        assertFalse(session.isActive)
        // The scan's end is sent to the screen (which shows that the server checks). The screen's events keep only the
        // newest three, so on a main thread as seldom run as this test's, later frames' events may push it out unread.
        assertTrue(ended.isCompleted.also { ended.cancel() })
    }

    @Test
    fun blankFramesShowNoFaceAndSendNoFrame() {
        // The blank picture has no face, so the screen should settle on the no-face state.
        val session = fixture.start(CaptureFixture.blankPicture().path)
        val screen = fixture.openScreen()
        assertTrue(fixture.idleUntil { screen.scanState == ScanState.GPA_NO_FACE })
        assertEquals(screen.getString(com.jallelor.sdk.R.string.jallelor__prompt_no_face), screen.binding.promptText.text.toString())

        val capture = fixture.server.captures.getValue(session.token)
        // Exact list equality: one no_face label and no ready or flashing label reached the
        // server.
        assertTrue(fixture.idleUntil { capture.luxLabels == listOf("no_face") })
        assertTrue(capture.frames.isEmpty())
    }

    @Test
    fun usersCloseEndsTheCaptureAndUntilThenASecondIsRefused() {
        val session = fixture.start(CaptureFixture.FACE_PHOTO)
        val screen = fixture.openScreen()
        assertTrue(fixture.idleUntil { screen.scanState == ScanState.GPA_READY })
        // A second createSession while the first capture runs still returns a session (hence the
        // !!). It does not throw; the session is in the Error state, carrying
        // CaptureAlreadyActiveException.
        val second = runBlocking { JalleLor.createSession(fixture.context, "ws://127.0.0.1:${CaptureFixture.PORT}", "other", fixture.options)!! }
        assertTrue((second.currentState as JalleLorState.Error).exception is CaptureAlreadyActiveException)

        screen.binding.closeButton.performClick()
        // The close button ends the capture as Cancelled by Initiator.USER, where the host's
        // cancel below gives Initiator.APP.
        assertTrue(fixture.idleUntil { fixture.state == JalleLorState.Cancelled(Initiator.USER) && screen.isFinishing })
        assertFalse(session.isActive)
        // Closing before the countdown ends means no frame was ever sent.
        assertTrue(fixture.server.captures.getValue(session.token).frames.isEmpty())
    }

    @Test
    fun hostsCancelEndsTheCaptureAndItsScreen() {
        val session = fixture.start(CaptureFixture.FACE_PHOTO)
        val screen = fixture.openScreen()
        assertTrue(fixture.idleUntil { screen.scanState == ScanState.GPA_READY })
        // While the screen shows ready, the host-facing state is Connected.
        assertEquals(JalleLorState.Connected, session.currentState)

        // Cancelled from the host side; the screen is expected to finish as well.
        session.cancel()
        assertTrue(fixture.idleUntil { fixture.state == JalleLorState.Cancelled(Initiator.APP) && screen.isFinishing })
        assertEquals(JalleLorState.Cancelled(Initiator.APP), session.currentState)
        assertFalse(session.isActive)
    }

    @Test
    fun livenessCaptureOfAFaceEndsWithTheServersVerdict() {
        // Built with the LIVENESS type. This test waits for no ready state and goes straight to
        // waiting for Success.
        fixture = CaptureFixture("LIVENESS")
        val session = fixture.start(CaptureFixture.FACE_PHOTO)
        val screen = fixture.openScreen()
        val prompts = mutableListOf<String>()
        // The listener is added after the screen opens, so it records only later prompt changes;
        // distinct() below folds repeated settings of the same text.
        screen.binding.promptText.doAfterTextChanged { prompts += it.toString() }
        assertTrue(fixture.idleUntil { fixture.state is JalleLorState.Success && screen.isFinishing })
        // The user is asked to hold still while the frames go, then told the scan is done.
        val done = screen.getString(com.jallelor.sdk.R.string.jallelor__prompt_done)
        assertEquals(listOf(screen.getString(com.jallelor.sdk.R.string.jallelor__prompt_hold_still), done), prompts.distinct())
        assertEquals(done, prompts.last())
        val capture = fixture.server.captures.getValue(session.token)
        // Liveness sends three authentication frames, and each of them carries a non-null
        // faceRect.
        assertEquals(3, capture.authenticationFrames.size)
        assertTrue(capture.authenticationFrames.none { it.isNull("faceRect") })
    }
}
