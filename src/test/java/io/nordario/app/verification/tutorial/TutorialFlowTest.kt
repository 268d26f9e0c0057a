/*
 * Opens the tutorials the flow leads to, each from the intent sdk.next gives for the previous
 * screen, and checks what they start on the fixture's server. Each test either relies on the
 * default plan or registers its own, walks the screens by tapping real views, and waits with
 * sdk.idleUntil for server-side effects, reading server state while synchronized on it. withNfc
 * swaps the NFC check in the SDK's Koin graph for one that always reports NFC available, then
 * restores the real implementation. Chip-reading tests run inside it so they take their NFC path.
 */
package io.nordario.app.verification.tutorial

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import io.nordario.app.domain.model.document.CardData
import io.nordario.app.domain.model.document.shooting.ResidenceCardIcChipReadingShootingData
import io.nordario.app.domain.usecase.nfc.CheckNfcUseCase
import io.nordario.app.domain.usecase.nfc.CheckNfcUseCaseImpl
import io.nordario.app.library.common.extension.createImageFile
import io.nordario.app.library.common.view.progress.ProgressDialogFragment
import io.nordario.app.verification.R
import io.nordario.app.verification.SdkFlowFixture
import io.nordario.app.verification.allcomplete.AllCompleteForSDKActivity
import io.nordario.app.verification.application.SdkContextHolder
import io.nordario.app.verification.databinding.ShootingFallbackFragmentBaseBinding
import io.nordario.app.verification.selectidentity.SelectIdentityActivity
import io.nordario.app.verification.shooting.fallback.ShootingFallbackViewModel
import io.nordario.app.verification.tutorial.iccihpreading.TutorialIcChipReadingActivity
import io.nordario.app.verification.tutorial.individualcardreading.tis.TutorialTisIndividualCardReadingActivity
import io.nordario.app.verification.tutorial.residencecardreading.TutorialResidenceCardReadingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The tutorials the flow opens, against the stand-in server: the tutorial for a chosen document
 * shows its animation and its button starts the submission of that document; a selfie without a
 * document is shot by hand; the chip-reading plans open their own tutorials.
 */
@RunWith(RobolectricTestRunner::class)
class TutorialFlowTest {

    private val sdk = SdkFlowFixture()

    @Before
    fun setUp() {
        // The default plan for this class is ID-document shooting. Tests that need another plan
        // register it before starting the flow.
        sdk.start("nordario_id_document_shooting", activityContexts = true)
    }

    @After
    fun tearDown() = sdk.stop()

    @Test
    fun theTutorialOfTheChosenDocumentStartsItsSubmission() {
        val flow = sdk.startFlow()
        // In this plan, the flow's first screen is document choice.
        val choice = Robolectric.buildActivity(SelectIdentityActivity::class.java, sdk.next(flow)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = choice.findViewById<RecyclerView>(R.id.recyclerView)
        // Measuring and laying out the list by hand creates its view holders, so position 0 can be
        // found and clicked. Without layout, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The choice screen's next intent carries the chosen document to its tutorial.
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, sdk.next(choice)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tutorial.findViewById<TextView>(R.id.titleText).text.isNotEmpty())
        assertEquals(View.VISIBLE, tutorial.findViewById<View>(R.id.animationView).visibility)

        tutorial.findViewById<Button>(R.id.startRecordingButton).performClick()
        // Each call re-reads the first process of the single submission, since server state
        // changes as requests complete.
        val process = { synchronized(sdk.server.state) { sdk.server.state.submissions.values.single().processes.first() } }
        // The test waits until the server records a document type, then also checks that the
        // process was marked started.
        sdk.idleUntil { process().documentType != null }
        assertTrue(process().started)
        // The type recorded is the one belonging to the first item in the list.
        assertEquals("drivers_license", process().documentType)
    }

    @Test
    fun aSelfieWithoutADocumentIsShotByHandCheckedAndSubmitted() {
        // This plan holds only the selfie, so no document choice comes before the tutorial.
        sdk.server.registerVerification("pub_1", mapOf("plan_1" to listOf("nordario_selfie_shooting")))
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, sdk.next(sdk.startFlow())).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // With no document chosen the selfie is shot by hand: Start tells the server so and opens that camera.
        tutorial.findViewById<Button>(R.id.startRecordingButton).performClick()
        val process = { synchronized(sdk.server.state) { sdk.server.state.submissions.values.single().processes.single() } }
        // The hand-shot camera lives in its own navigation container.
        val nav = tutorial.findNavController(R.id.nav_fallback_container)
        sdk.idleUntil { nav.currentDestination?.id == R.id.shootingFallBackCameraFragment }
        assertEquals(R.id.shootingFallBackCameraFragment, nav.currentDestination?.id)
        // When the hand-shot path starts, the server's process is marked as fallback.
        assertEquals(true, process().fallback)

        // The camera's photo, as its capture callback hands it on, opens the checklist.
        val photo = tutorial.createImageFile().apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // Handing the URI to the activity's fallback view model is what the camera's callback
        // does, and it leads to the confirm screen.
        tutorial.getViewModel<ShootingFallbackViewModel>().onImageUriSelected(Uri.fromFile(photo))
        sdk.idleUntil { nav.currentDestination?.id == R.id.shootingFallBackCameraConfirmFragment }
        // The checklist binding is taken from the confirm fragment's view, which is the primary
        // navigation fragment inside the fallback container.
        val checklist = DataBindingUtil.getBinding<ShootingFallbackFragmentBaseBinding>(
            tutorial.supportFragmentManager.findFragmentById(R.id.nav_fallback_container)!!.childFragmentManager.primaryNavigationFragment!!.requireView(),
        )!!
        assertFalse("nothing is ticked yet", checklist.buttonTextView.isEnabled)
        // Only the visible checklist views are clicked, since which ones show can vary. Once all
        // of them are ticked, the button is enabled.
        checklist.run { listOf(allCheckbox, whiteOutCheckbox, titleView, descriptionView, guideView) }
            .filter { it.visibility == View.VISIBLE }.forEach { it.performClick() }
        assertTrue(checklist.buttonTextView.isEnabled)

        shadowOf(tutorial).clearNextStartedActivities() // the camera's permission request
        checklist.buttonTextView.performClick()
        // Tapping the enabled button submits, and the next screen is the completion activity.
        assertEquals(AllCompleteForSDKActivity::class.java.name, sdk.next(tutorial).component!!.className)
        assertTrue(process().completed)
        // Exactly one upload was made, the face image part.
        assertEquals(listOf("face[image]"), process().uploads.map { it.part })
    }

    /** Opens [screen] and returns the title its tutorial shows. */
    private fun tutorialTitle(screen: Intent): String {
        // The activity class is read from the intent's component, so any tutorial intent can be
        // opened. The unchecked cast assumes the component names an Activity.
        val tutorial = Robolectric.buildActivity(Class.forName(screen.component!!.className) as Class<Activity>, screen).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return tutorial.findViewById<TextView>(R.id.titleText).text.toString()
    }

    /**
     * The device has NFC, switched on. The SDK keeps the context it was set up with, and Robolectric's statics
     * outlive a test, so the device's NFC answer comes from this test, not from that context's NFC service.
     */
    private fun withNfc(block: () -> Unit) {
        val koin = SdkContextHolder.sdkKoinApplication.value.koin
        // allowOverride replaces the binding already in the graph with one that always reports NFC
        // available.
        koin.loadModules(listOf(module { single<CheckNfcUseCase> { object : CheckNfcUseCase { override fun isAvailable() = true } } }), allowOverride = true)
        try {
            block()
        } finally {
            // Rebuilding the real implementation in finally restores the graph even when the block
            // fails, so the next test does not inherit the override.
            koin.loadModules(listOf(module { single<CheckNfcUseCase> { CheckNfcUseCaseImpl(get()) } }), allowOverride = true)
        }
    }

    /**
     * Both plans run inside withNfc, so each one sees NFC as available.
     */
    @Test
    fun theChipReadingPlansOpenTheirTutorials() = withNfc {
        // The driver's licence chip is read when the plan asks for both of its PINs.
        mapOf(
            "nordario_ic_chip_reading{drivers_license=pin_1+pin_2}" to TutorialIcChipReadingActivity::class.java,
            "tis_jpki" to TutorialTisIndividualCardReadingActivity::class.java,
        ).forEach { (process, tutorial) ->
            sdk.server.registerVerification("pub_1", mapOf("plan_1" to listOf(process)))
            // Each pass registers pub_1 again with one plan and starts a new flow, and the first
            // intent must name that plan's tutorial.
            val screen = sdk.next(sdk.startFlow())
            assertEquals(tutorial.name, screen.component!!.className)
            assertTrue(tutorialTitle(screen).isNotEmpty())
        }
    }

    @Test
    fun theSigningTutorialTakesItsProgressDownBeforeTheTextToSign() = withNfc {
        // A plan holding only the tis_jpki process.
        sdk.server.registerVerification("pub_1", mapOf("plan_1" to listOf("tis_jpki")))
        val tutorial = Robolectric.buildActivity(TutorialTisIndividualCardReadingActivity::class.java, sdk.next(sdk.startFlow())).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        tutorial.findViewById<Button>(R.id.startRecordingButton).performClick()
        // sdk.at takes the nav host and the signing-text confirm destination. Once it returns, no
        // fragment may be found under the progress dialog's tag.
        sdk.at(tutorial.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single(), R.id.tisIndividualCardSigningTextConfirmFragment)
        assertNull(tutorial.supportFragmentManager.findFragmentByTag(ProgressDialogFragment.TAG))
    }

    @Test
    fun theResidenceCardsChipTutorialOpensForTheCardStartedOnTheServer() = withNfc {
        // This plan shows document choice first, and the residence card is its first item.
        sdk.server.registerVerification("pub_1", mapOf("plan_1" to listOf("nordario_residence_card_ic_chip_reading")))
        val choice = Robolectric.buildActivity(SelectIdentityActivity::class.java, sdk.next(sdk.startFlow())).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = choice.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The card tutorial's intent is kept, because its key_process extra is the card data
        // reused below.
        val cardTutorial = sdk.next(choice)
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, cardTutorial).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        tutorial.findViewById<Button>(R.id.startRecordingButton).performClick()
        val process = { synchronized(sdk.server.state) { sdk.server.state.submissions.values.single().processes.single() } }
        sdk.idleUntil { process().documentType != null }
        // Tapping Start makes the server record the residence card as the process's document type.
        assertEquals("residence_card", process().documentType)

        // Once the card is photographed (the camera's part), the navigator opens the chip's tutorial with the card.
        val card = cardTutorial.getSerializableExtra("key_process") as CardData<*>
        val chipTutorial = Intent(RuntimeEnvironment.getApplication(), TutorialResidenceCardReadingActivity::class.java)
            .putExtra("key_process", ResidenceCardIcChipReadingShootingData(cardData = card))
        // A non-empty title shows the chip tutorial opened with the wrapped card data.
        assertTrue(tutorialTitle(chipTutorial).isNotEmpty())
    }

    @Test
    fun withoutItsDocumentTheTutorialDoesNotOpen() {
        // Without key_process, the tutorial throws IllegalArgumentException on setup.
        assertThrows(IllegalArgumentException::class.java) {
            Robolectric.buildActivity(TutorialActivity::class.java, Intent(RuntimeEnvironment.getApplication(), TutorialActivity::class.java)).setup()
        }
    }
}
