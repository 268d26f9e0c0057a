/*
 * Runs the voice selfie screen inside the tutorial activity's nav host, with the selfie process
 * already started on the fixture's server through the SDK's Koin graph. Each test then drives the
 * screen by setting the view model's recording state directly. An analyzer tree planted in setUp
 * collects logged events into a list, and server state is always read while synchronized on that
 * state object. Text-to-speech and speech recognition are Robolectric shadows, so the test reads
 * what was spoken and injects what was heard. In setUp the process is started before navigating,
 * and the test waits until loading ends before it acts.
 */
package io.nordario.app.verification.shooting.normal.selfie

import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import io.nordario.app.domain.model.document.type.normal.SelfieCardDataNormal
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.normal.SelfieShootingUseCase
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.analyzer.AnalyzerTree
import io.nordario.app.verification.R
import io.nordario.app.verification.SdkFlowFixture
import io.nordario.app.verification.allcomplete.AllCompleteForSDKActivity
import io.nordario.app.verification.application.SdkContextHolder
import io.nordario.app.verification.tutorial.TutorialActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * The voice selfie (the My Number selfie) opened in the flow's started selfie process against the
 * stand-in server: its voice step shows one of the
 * server's texts and reads it aloud, and reading it back sends the step; the three recordings are
 * sent, reported and the flow moves on. The camera's recordings are the test's (no camera here).
 */
@RunWith(RobolectricTestRunner::class)
class SelfieScreenTest {
    private val sdk = SdkFlowFixture()
    /**
     * Each analytics event is kept as its name followed by the map's toString, which is the exact
     * form the success assertion matches.
     */
    private val events = mutableListOf<String>()
    private lateinit var tutorial: TutorialActivity
    private lateinit var screen: ShootingNormalCameraSelfieFragment
    /**
     * The getter re-reads on every use while synchronized on the server's state. single() throws
     * unless there is exactly one submission holding exactly one process.
     */
    private val process get() = synchronized(sdk.server.state) { sdk.server.state.submissions.values.single().processes.single() }

    @Before
    fun setUp() {
        // The flow's plan holds only the selfie process, which the single() reads in these tests
        // rely on.
        sdk.start("nordario_selfie_shooting", activityContexts = true)
        // The tree is planted before any screen opens, so no event is missed. Screen changes are
        // ignored.
        Analyzer.plant(object : AnalyzerTree {
            override fun setCurrentScreen(fragment: Fragment) = Unit
            override fun logEvent(event: String, items: Map<String, String>) { events += "$event $items" }
        })
        // The intent sdk.next gives for the started flow opens the tutorial, whose nav host the
        // selfie screen is pushed into.
        tutorial = Robolectric.buildActivity(TutorialActivity::class.java, sdk.next(sdk.startFlow())).setup().get()
        // The tutorial's start: the selfie process started on the server, then its camera.
        val koin = SdkContextHolder.sdkKoinApplication.value.koin
        // runBlocking waits for the start request to finish, so the screen opens on a process that
        // has already started. The !! throws if no current process is set.
        runBlocking { koin.get<SelfieShootingUseCase>().startSubmitting(koin.get<ProcessManagementUseCase>().currentProcess()!!) }
        // The tutorial's only fragment is its nav host. single() throws if there is any other.
        val host = tutorial.supportFragmentManager.fragments.single() as NavHostFragment
        host.navController.navigate(R.id.shooting_normal_camera_selfie, ShootingNormalCameraSelfieFragmentArgs(SelfieCardDataNormal()).toBundle())
        shadowOf(Looper.getMainLooper()).idle()
        // After idling, navigation has committed, and the screen is found in the host's child
        // fragment manager.
        screen = host.childFragmentManager.fragments.filterIsInstance<ShootingNormalCameraSelfieFragment>().single()
        // The test waits until the view model's loading flag is false, so that no step acts on a
        // screen that is still loading.
        sdk.idleUntil { screen.viewModel.loading.value == false }
    }

    @After
    fun tearDown() = sdk.stop()

    /** What the text-to-speech engine was asked to read; the engine then reports it read. */
    private fun spoken(): String {
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // If nothing has been spoken yet, the init listener is told the engine started
        // successfully, so that text held back until init gets spoken.
        if (tts.lastSpokenText == null) tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        val text = tts.lastSpokenText
        // Reporting the utterance as done, with the text passed as its id, lets the screen
        // continue past speaking. The idle then runs what that posts.
        tts.utteranceProgressListener.onDone(text)
        shadowOf(Looper.getMainLooper()).idle()
        return text
    }

    @Test
    fun theVoiceStepIsReadAloudAndTheRecordingsAreSent() {
        val viewModel = screen.viewModel
        // A freshly opened screen starts in face detection.
        assertEquals(SelfieRecordingState.DETECTING_FACE, viewModel.recordingState.value)

        // The state is set directly, which skips the face steps that would need a camera.
        viewModel.mutableRecordingState.value = SelfieRecordingState.READY_VOICE_DETECT
        // Three seconds of looper time let delayed work posted for READY_VOICE_DETECT run, after
        // which the state should be DETECTING_VOICE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(SelfieRecordingState.DETECTING_VOICE, viewModel.recordingState.value)
        val text = viewModel.speechText.value!!
        // The prompt must be one of the texts in the pattern the server holds for this process.
        assertTrue(text in process.patterns["texts"] as List<*>)
        // The same prompt is shown in the textError view.
        assertEquals(text, screen.binding.textError.text.toString())
        assertEquals(text, spoken())

        // A recognition result that is exactly the prompt moves the state to sending.
        shadowOf(viewModel.speechRecognizer).triggerOnResults(
            Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) }
        )
        assertEquals(SelfieRecordingState.DETECT_VOICE_SENDING, viewModel.recordingState.value)

        // The camera's part: the face shot and the two recordings.
        val dir = RuntimeEnvironment.getApplication().cacheDir
        // Each file is written so that it exists with some content when it is sent. The bytes
        // themselves are arbitrary.
        viewModel.faceImageFile = File(dir, "face.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        viewModel.livenessVideoFile = File(dir, "tilt.mp4").apply { writeBytes(byteArrayOf(4, 5, 6)) }
        viewModel.randomnessVideoFile = File(dir, "voice.mp4").apply { writeBytes(byteArrayOf(7, 8, 9)) }
        // COMPLETE starts the sending of the three files.
        viewModel.mutableRecordingState.value = SelfieRecordingState.COMPLETE
        // The test waits for both the process completing on the server and a success event, since
        // the two may arrive at different times.
        sdk.idleUntil { process.completed && events.any { it.startsWith("success") } }

        // The endpoints are compared as a set, so upload order and repeats are not checked, only
        // which endpoints were used.
        assertEquals(setOf("face", "liveness", "randomness"), process.uploads.map { it.endpoint }.toSet())
        // The event text is the map's toString, so the key=value form must match exactly.
        assertTrue(events.contains("success {doc_type=my_number_selfie}"))
        // The flow moves on: the submission is complete.
        assertEquals(AllCompleteForSDKActivity::class.java.name, sdk.next(tutorial).component!!.className)
    }

    @Test
    fun aFailedSendingShowsTheErrorAreaAndReadsItAloud() {
        val viewModel = screen.viewModel
        // Expiring the submission on the server makes the sending fail, and that failure must
        // reach the view model's error.
        sdk.server.expireSubmission(process.submission.id)
        val dir = RuntimeEnvironment.getApplication().cacheDir
        viewModel.faceImageFile = File(dir, "face.jpg").apply { writeBytes(byteArrayOf(1)) }
        viewModel.livenessVideoFile = File(dir, "tilt.mp4").apply { writeBytes(byteArrayOf(2)) }
        viewModel.randomnessVideoFile = File(dir, "voice.mp4").apply { writeBytes(byteArrayOf(3)) }
        // The test goes straight to COMPLETE without the voice step, because only the sending path
        // matters here.
        viewModel.mutableRecordingState.value = SelfieRecordingState.COMPLETE
        // After the error is set, the extra idle lets the fragment's observer show the error area.
        sdk.idleUntil { viewModel.error.value != null }
        shadowOf(Looper.getMainLooper()).idle()

        val area = screen.binding.errorDialogContainer
        assertEquals(View.VISIBLE, area.visibility)
        val message = area.findViewById<TextView>(R.id.errorDialogMessage).text.toString()
        assertTrue(message.isNotEmpty())
        // The shown message is also the text read aloud.
        assertEquals(message, spoken())
        // Tapping the area's button hides it again.
        area.findViewById<Button>(R.id.errorDialogButton).performClick()
        assertEquals(View.GONE, area.visibility)
    }

    @Test
    fun aSubmissionAskingForTheMyNumberTakesTheVoiceSelfie() {
        // This plan has the selfie together with the individual number document, and the selfie
        // must open the voice screen.
        sdk.server.registerVerification("pub_1", mapOf("plan_1" to listOf("nordario_selfie_shooting", "nordario_individual_number_document_shooting")))
        // The selfie shot normally, as it is once a document was chosen before it (the flow chose none here).
        val screen = sdk.next(sdk.startFlow()).putExtra("key_process", SelfieCardDataNormal())
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, screen).setup().get()
        // One second lets the tutorial finish opening before Start is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tutorial.findViewById<Button>(R.id.startRecordingButton).performClick()
        val host = tutorial.supportFragmentManager.fragments.single() as NavHostFragment
        // Navigation follows the start request, so the test waits on the destination rather than
        // idling once.
        sdk.idleUntil { host.navController.currentDestination?.id == R.id.shootingNormalCameraSelfieFragment }
        assertEquals(R.id.shootingNormalCameraSelfieFragment, host.navController.currentDestination?.id)
    }
}
