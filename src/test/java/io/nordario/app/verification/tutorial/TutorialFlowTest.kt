package io.nordario.app.verification.tutorial

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.nordario.app.verification.R
import io.nordario.app.verification.SdkFlowFixture
import io.nordario.app.verification.selectidentity.SelectIdentityActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The tutorial after a document choice, against the stand-in server: it shows the tutorial for the
 * document with its animation, and its button starts the submission of that document.
 */
@RunWith(RobolectricTestRunner::class)
class TutorialFlowTest {

    private val sdk = SdkFlowFixture()

    @Before
    fun setUp() {
        sdk.start("nordario_id_document_shooting", activityContexts = true)
    }

    @After
    fun tearDown() = sdk.stop()

    @Test
    fun theTutorialOfTheChosenDocumentStartsItsSubmission() {
        val flow = sdk.startFlow()
        val choice = Robolectric.buildActivity(SelectIdentityActivity::class.java, sdk.next(flow)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = choice.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, sdk.next(choice)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tutorial.findViewById<TextView>(R.id.titleText).text.isNotEmpty())
        assertEquals(View.VISIBLE, tutorial.findViewById<View>(R.id.animationView).visibility)

        tutorial.findViewById<Button>(R.id.startRecordingButton).performClick()
        val process = { synchronized(sdk.server.state) { sdk.server.state.submissions.values.single().processes.first() } }
        sdk.idleUntil { process().documentType != null }
        assertTrue(process().started)
        assertEquals("drivers_license", process().documentType)
    }

    @Test
    fun withoutItsDocumentTheTutorialDoesNotOpen() {
        assertThrows(IllegalArgumentException::class.java) {
            Robolectric.buildActivity(TutorialActivity::class.java, Intent(RuntimeEnvironment.getApplication(), TutorialActivity::class.java)).setup()
        }
    }
}
