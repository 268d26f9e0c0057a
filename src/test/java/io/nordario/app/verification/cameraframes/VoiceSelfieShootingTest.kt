package io.nordario.app.verification.cameraframes

import android.graphics.Rect
import android.os.Bundle
import android.speech.SpeechRecognizer
import io.nordario.app.domain.model.FaceDirectionPattern.FaceDirection
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.normal.SelfieShootingUseCase
import io.nordario.app.verification.R
import io.nordario.app.verification.application.SdkContextHolder
import io.nordario.app.verification.shooting.normal.selfie.SelfieRecordingState
import io.nordario.app.verification.shooting.normal.selfie.ShootingNormalCameraSelfieFragment
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The voice selfie (the submission asks for the My Number too) from the flow's start, after the driver's licence,
 * the front camera fed a face drawn in the screen's face frame (shown over the middle of the preview): the face is shot, the head tilted the way the
 * server drew and the screen shows, then the text shown is read back; the face and both recordings go to the
 * server, each recording a video of its own.
 */
class VoiceSelfieShootingTest : CameraFlow() {
    @Before
    fun setUp() {
        start("nordario_id_document_shooting[type+front_back]", "nordario_selfie_shooting", "nordario_individual_number_document_shooting")
    }

    @Test
    fun theTiltTheServerDrewAndTheReadingAreRecordedApart() {
        val tutorial = selfieAfterLicence { (it as? ShootingNormalCameraSelfieFragment)?.viewModel?.loading?.value == false }
        val screen = tutorial.shown() as ShootingNormalCameraSelfieFragment
        val state = { screen.viewModel.recordingState.value }
        val process = { synchronized(sdk.server.state) { sdk.server.state.submissions.values.single().processes.single { it.type == "nordario_selfie_shooting" } } }
        val drawn = process().patterns["face_direction"]
        // Whatever the server draws for this screen's request, the screen turns for it.
        val koin = SdkContextHolder.sdkKoinApplication.value.koin
        val current = koin.get<ProcessManagementUseCase>().currentProcess()!!
        val draws = (1..16).map { runBlocking { koin.get<SelfieShootingUseCase>().createFaceDirectionPattern(current)?.faceDirection } }
        assertEquals(setOf(FaceDirection.LEFT, FaceDirection.RIGHT), draws.toSet())

        // The face frame the user sees lies over the middle of the preview (the 720x960 image across its width).
        val origin = IntArray(2).also { screen.binding.cameraPreview.getLocationOnScreen(it) }
        val at = IntArray(2).also { screen.binding.frameImage.getLocationOnScreen(it) }
        val scale = 720.0 / screen.binding.cameraPreview.width
        val shown = Rect(((at[0] - origin[0]) * scale).toInt(), ((at[1] - origin[1]) * scale).toInt(),
            ((at[0] - origin[0] + screen.binding.frameImage.width) * scale).toInt(), ((at[1] - origin[1] + screen.binding.frameImage.height) * scale).toInt())
        assertTrue("$shown", Rect(0, 0, 720, 960).contains(shown))
        // (within the pixel the preview's whole-pixel height leaves: 320 wide, it is 426 high, not 426.7)
        assertTrue("$shown", abs(shown.centerX() - 360) <= 1 && abs(shown.centerY() - 480) <= 1)
        val frame = screen.binding.cameraPreview.calculateIdFrameRect(screen.binding.checkAnimation, screen.cameraLifecycle.getPreviewSize().width)
            .let { intArrayOf(it.left, it.top, it.right, it.bottom) }
        val face = { degrees: Double -> show(Scenes.selfieInFrame(720, 960, frame, 0.6, degrees), "face$degrees") }
        face(0.0)
        run(20) { state() == SelfieRecordingState.DETECTING_FACES_TILT }
        // Step 1 asks to tilt the head the way the server drew: the face frame mirrored for the left.
        assertEquals(tutorial.getString(R.string.nordario__selfieCapture_instruction_step_android, 1, 2), screen.binding.textCountdown.text.toString())
        val asked = if (screen.binding.frameImage.rotationY == 180f) "left" else "right"
        assertEquals(drawn, asked)
        // Tilted to the user's left, the head leans clockwise as the camera sees it.
        face(if (asked == "left") -20.0 else 20.0)
        run(30) { state() == SelfieRecordingState.DETECTING_VOICE }
        assertEquals(tutorial.getString(R.string.nordario__selfieCapture_instruction_step_android, 2, 2), screen.binding.textCountdown.text.toString())

        // The text shown, read back after a moment's recording.
        face(0.0)
        val text = screen.binding.textError.text.toString()
        assertTrue(text in process().patterns["texts"] as List<*>)
        run(2)
        shadowOf(screen.viewModel.speechRecognizer).triggerOnResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) })
        run(30) { process().completed }

        assertTrue(process().completed)
        val (tilt, reading) = listOf("face_direction[video]", "text_reading[video]").map { part -> process().uploads.single { it.part == part } }
        assertNotEquals(tilt.fileName, reading.fileName)
        assertFalse(tilt.bytes.contentEquals(reading.bytes))
    }
}
