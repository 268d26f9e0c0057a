/*
 * Drives FullPortraitActivity from hand-made flows. The test builds a CameraSessionViewModel from
 * its own shared and state flows and sets it as SessionManager.listener before the activity is
 * built. It then emits into the flows and idles the main looper to see the screen follow.
 * gpaActions, layout, viewActions, previewSize and debugReport feed the screen, and viewEvents
 * carries what the screen sends back. tearDown clears the listener so that no test sees another
 * test's session.
 */
package com.jallelor.sdk.impl.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.os.Looper
import android.util.Size
import android.view.View
import com.jallelor.sdk.R
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.events.FaceEvent
import com.jallelor.sdk.model.DistanceEvent
import com.jallelor.sdk.model.OverlayEvent
import com.jallelor.sdk.model.PositionEvent
import com.jallelor.sdk.preferences.UserPreferences
import com.jallelor.sdk.scanstate.CameraSessionViewModel
import com.jallelor.sdk.scanstate.NetworkConfig
import com.jallelor.sdk.session.SessionManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FullScreenActivityTest {

    /**
     * An extraBufferCapacity of 4 lets tryEmit return true without waiting when the activity's
     * collector has not run yet. Up to four events wait in the buffer until idle().
     */
    private val gpaActions = MutableSharedFlow<DistanceEvent>(extraBufferCapacity = 4)
    private val layout = MutableSharedFlow<PositionEvent>(extraBufferCapacity = 4)
    private val viewActions = MutableSharedFlow<OverlayEvent>(extraBufferCapacity = 4)
    /**
     * Replay 1 keeps the screen's last event, so a test can read it from replayCache with no
     * collector.
     */
    private val viewEvents = MutableSharedFlow<FaceEvent>(replay = 1)
    private val previewSize = MutableStateFlow<Size?>(null)
    private val debugReport = MutableStateFlow<String?>(null)

    /**
     * The arguments are positional. gpaActions, layout, viewActions, viewEvents, previewSize and
     * debugReport take fixed places, and the other flows are fresh ones that no test touches.
     */
    private val session = CameraSessionViewModel(
        NetworkConfig.UiOptions(NetworkConfig.PoseColor(1, 2, 3)), MutableSharedFlow<SurfaceTexture>(),
        MutableStateFlow(null), previewSize, MutableSharedFlow(), MutableStateFlow(null),
        MutableStateFlow(Orientation.PORTRAIT), MutableStateFlow(Orientation.PORTRAIT), MutableStateFlow(null),
        MutableStateFlow(Size(0, 0)), MutableSharedFlow(), MutableStateFlow(null), MutableStateFlow(null),
        MutableSharedFlow(), gpaActions, layout, MutableSharedFlow(), MutableSharedFlow(), viewActions,
        viewEvents, debugReport,
    )

    @After
    fun tearDown() {
        SessionManager.listener = null
    }

    private fun open(): FullPortraitActivity {
        // Set before the activity is built; without a listener the screen finishes at once, as the
        // last test shows.
        SessionManager.listener = session
        // setup() takes the activity through create, start and resume; idle() then lets the
        // activity's collectors run.
        return Robolectric.buildActivity(FullPortraitActivity::class.java).setup().get()
            .also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun opensOnTheLivenessPromptAndFollowsTheCapture() {
        val activity = open()
        // Before any event arrives, the screen shows the position-face prompt.
        assertEquals(activity.getString(R.string.jallelor__prompt_position_face), activity.binding.promptText.text.toString())

        // A Histogram carrying a bitmap shows the preview; one carrying null (below) makes it
        // INVISIBLE.
        gpaActions.tryEmit(DistanceEvent.Histogram(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)))
        gpaActions.tryEmit(DistanceEvent.SupplementaryFrame)
        // The colour goes to the renderer's flashColor and 0.5 to the overlay's flashBrightness.
        layout.tryEmit(PositionEvent(Color.RED, 0.5f, 100))
        previewSize.value = Size(1280, 720)
        idle()

        assertEquals(View.VISIBLE, activity.histogramPreview.visibility)
        assertEquals(FullScreenActivity.ScanState.GPA_SUPPLEMENTARY_FRAME, activity.scanState)
        assertEquals(0.5f, activity.overlayView.flashBrightness)
        assertEquals(Color.RED, activity.rendererView.flashColor)
        assertEquals(Size(1280, 720), activity.rendererView.previewSize)

        gpaActions.tryEmit(DistanceEvent.Histogram(null))
        // Close on viewActions finishes the activity.
        viewActions.tryEmit(OverlayEvent.Close)
        idle()
        assertEquals(View.INVISIBLE, activity.histogramPreview.visibility)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun closeButtonReportsTheUsersCancel() {
        val activity = open()
        activity.binding.closeButton.performClick()
        idle()
        // single() checks that exactly one event, Cancel, came back.
        assertEquals(FaceEvent.Cancel, viewEvents.replayCache.single())
    }

    @Test
    fun debugTextShowsOnlyWhenTurnedOn() {
        val activity = open()
        debugReport.value = "fps 30"
        idle()
        // The report is not shown while the debug preference is unset.
        assertEquals("", activity.debugTextView.text.toString())

        // commit() writes synchronously, so the flag is already stored when the next report
        // arrives.
        activity.getSharedPreferences(UserPreferences.FILE, 0).edit().putBoolean(UserPreferences.KEY_DEBUG_TEXT, true).commit()
        debugReport.value = "fps 29"
        idle()
        assertEquals("fps 29", activity.debugTextView.text.toString())
    }

    @Test
    fun withoutARunningCaptureTheScreenCloses() {
        SessionManager.listener = null
        // Only create() is called, so the activity already finishes during its creation.
        val activity = Robolectric.buildActivity(FullPortraitActivity::class.java).create().get()
        assertTrue(activity.isFinishing)
    }
}
