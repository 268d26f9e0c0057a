package io.nordario.app.verification.selectidentity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.Plan
import io.nordario.app.domain.model.VerificationParams
import io.nordario.app.verification.R
import io.nordario.app.verification.SdkFlowFixture
import io.nordario.app.verification.shooting.normal.mynumber.ShootingNormalCameraMyNumberActivity
import io.nordario.app.verification.tutorial.TutorialActivity
import io.nordario.sdk.view.navigator.SDKProcessFlowActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Document choice driven from the process flow against the stand-in server: the plan's documents
 * are offered, the excluded ones are left out, a choice opens the tutorial, and a choice lasts for
 * its own submission only.
 */
@RunWith(RobolectricTestRunner::class)
class SelectIdentityFlowTest {

    private val sdk = SdkFlowFixture()

    @Before
    fun setUp() {
        sdk.start("nordario_id_document_shooting", "nordario_selfie_shooting", activityContexts = true)
    }

    @After
    fun tearDown() = sdk.stop()

    /** Runs the flow with [excluded] left out of the plan and opens the document choice. */
    private fun selectIdentity(excluded: List<IdDocumentType>?, token: String = "token_1", publicId: String = "pub_1"): Activity {
        val flow = Robolectric.buildActivity(
            SDKProcessFlowActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SDKProcessFlowActivity::class.java)
                .putExtra("key_verification_params", VerificationParams(token, publicId, listOf(Plan("plan_1", null, excluded)))),
        ).setup().get()
        val intent = sdk.next(flow)
        assertEquals(SelectIdentityActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SelectIdentityActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun Activity.documents() = findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount

    @Test
    fun excludedDocumentsAreLeftOut() {
        val all = selectIdentity(null).documents()
        val withoutPassport = selectIdentity(listOf(IdDocumentType.Passport)).documents()
        assertEquals(all - 1, withoutPassport)
    }

    @Test
    fun aChoiceOpensTheTutorial() {
        val choice = selectIdentity(null)
        val list = choice.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val tutorial = sdk.next(choice)
        assertEquals(TutorialActivity::class.java.name, tutorial.component!!.className)
        assertNotNull(tutorial.getSerializableExtra("key_process"))
    }

    /** Runs a My Number plan's flow, chooses the card and returns the card's tutorial. */
    private fun myNumberCardChosen(): Intent {
        sdk.server.registerVerification("pub_2", mapOf("plan_1" to listOf("nordario_individual_number_document_shooting")))
        sdk.server.registerSdkToken("token_2", "pub_2")
        val choice = selectIdentity(null, "token_2", "pub_2")
        val list = choice.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return sdk.next(choice)
    }

    @Test
    fun theMyNumberCardChosenInItsOwnStepIsShotBeforeItsConfirmation() {
        // Its tutorial's button starts the process on the server with the card as its document and opens the
        // card's camera.
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, myNumberCardChosen()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        tutorial.findViewById<Button>(R.id.startRecordingButton).performClick()
        val cameraScreen = sdk.next(tutorial)
        val process = synchronized(sdk.server.state) { sdk.server.state.submissions.values.single().processes.single() }
        assertTrue(process.started)
        assertEquals("individual_number_card", process.documentType)

        // No earlier step photographed the card, so the camera stays on the card's back instead of confirming.
        val camera = Robolectric.buildActivity(ShootingNormalCameraMyNumberActivity::class.java, cameraScreen).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.shootingNormalCameraFrontBackFragment, camera.navController.currentDestination!!.id)
    }

    @Test
    fun aSecondSubmissionInTheSameRunAsksForItsDocumentAgain() {
        myNumberCardChosen()
        // The card chosen for the first submission is not the second one's: it opens its document choice.
        selectIdentity(null, "token_2", "pub_2")
        assertEquals(emptyList<String>(), sdk.events)
    }
}
