/*
 * Runs the completion screen after SdkFlowFixture has started the server with a selfie-only plan
 * and the process flow has started a submission. The test plants a stored shot, opens
 * AllCompleteForSDKActivity, waits for its list to fill, and lays the list out by hand to read its
 * rows. It then presses the button. The listener events recorded by the fixture show the order:
 * submitted while the screen loads, completed after the button.
 */
package io.nordario.app.verification.allcomplete

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.nordario.app.verification.R
import io.nordario.app.verification.SdkFlowFixture
import io.nordario.app.verification.application.SdkContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The SDK's completion screen against the stand-in server: it draws the server's requirements,
 * tells the listeners the documents were submitted, and its button completes the SDK.
 */
@RunWith(RobolectricTestRunner::class)
class AllCompleteForSDKFlowTest {

    private val sdk = SdkFlowFixture()

    @Before
    fun setUp() {
        // Only the selfie process is in the plan. The flow is not walked through it; the
        // completion screen is opened directly.
        sdk.start("nordario_selfie_shooting")
    }

    @After
    fun tearDown() = sdk.stop()

    @Test
    fun completionShowsRequirementsAndCompletesTheSdk() {
        // The flow starts the submission on the server, which the completion screen then reads.
        val flow = sdk.startFlow()
        // Waiting until the flow has started its next screen ensures the submission exists on the
        // server before the completion screen reads it.
        sdk.idleUntil { shadowOf(flow).peekNextStartedActivity() != null }

        // A file in the files/shooting folder of the context the SDK keeps, so the assertion below
        // can see whether the completion screen deletes it.
        val shot = File(File(SdkContextHolder.appContext!!.filesDir, "shooting").apply { mkdirs() }, "front.jpg")
        shot.writeBytes(byteArrayOf(1))
        val screen = Robolectric.buildActivity(
            AllCompleteForSDKActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AllCompleteForSDKActivity::class.java),
        ).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for more than three items: header, animation and title come before the
        // requirements, so a fourth item means at least one requirement has arrived.
        sdk.idleUntil { (list.adapter?.itemCount ?: 0) > 3 }

        // What the list draws: its rows end in one text per requirement of the server's agreement.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // mapNotNull skips rows without a contentTextView, so only requirement rows give texts.
        val requirements = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.contentTextView)?.text?.toString() }
        assertTrue("header, animation, title and the requirements are drawn: $requirements", requirements.isNotEmpty() && requirements.all { it.isNotEmpty() })
        // firstNotNullOf throws if no row has a purposeTitle, so this also requires that the title
        // row is drawn.
        assertTrue((0 until list.childCount).firstNotNullOf { list.getChildAt(it).findViewById<TextView>(R.id.purposeTitle) }.text.isNotEmpty())
        assertEquals(listOf("submitted"), sdk.events)
        assertFalse("the stored shots are deleted", shot.exists())

        // The button adds completed after submitted, finishes the screen, and sets RESULT_OK.
        screen.findViewById<Button>(R.id.nextButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("submitted", "completed"), sdk.events)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
