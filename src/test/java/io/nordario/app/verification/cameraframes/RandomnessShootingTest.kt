package io.nordario.app.verification.cameraframes

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.Button
import io.nordario.app.library.common.extension.rect
import io.nordario.app.verification.R
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalCameraFrontBackConfirmFragment
import io.nordario.app.verification.shooting.normal.randomness.ShootingNormalCameraRandomnessFragment
import io.nordario.app.verification.shooting.normal.randomness.ShootingNormalRandomnessViewModel.DetectionState
import io.nordario.app.verification.shooting.normal.randomness.ShootingNormalRandomnessViewModel.FacePlace
import io.nordario.app.verification.tutorial.TutorialActivity
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.camera.FileCamera
import stubs.server.SubmissionStatus

/**
 * The randomness shooting from the flow's start, with the camera's frames drawn here: after the
 * driver's licence front and back, the randomness screen shows the marks the server chose; the
 * licence's face is found in the card frame, then held at each mark in the server's order; each
 * place is captured, the four images go to the server and the submission completes.
 */
class RandomnessShootingTest : CameraFlow() {
    @Before
    fun setUp() {
        start("nordario_id_document_shooting[type+front_back+randomness]")
    }

    @Test
    fun theCardsFaceIsHeldAtTheServersMarksAndEachPlaceIsUploaded() {
        val tutorial = openCamera().get()
        // The licence's front and back, as in DriversLicenceShootingTest.
        shootLicence(tutorial, frontBackCamera(tutorial))
        show(Scenes.blank(720, 960), "blank")
        (tutorial.shown() as ShootingNormalCameraFrontBackConfirmFragment).requireView().findViewById<Button>(R.id.submitButton).performClick()

        // The randomness tutorial, then its camera.
        val randomness = Robolectric.buildActivity(TutorialActivity::class.java, sdk.next(tutorial)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        randomness.findViewById<Button>(R.id.startRecordingButton).performClick()
        run(20) { randomness.shown() is ShootingNormalCameraRandomnessFragment }
        val screen = randomness.shown() as ShootingNormalCameraRandomnessFragment
        val viewModel = screen.viewModel
        val sent = FileCamera.sent
        run(10) { FileCamera.sent > sent + 2 }
        val process = { synchronized(sdk.server.state) { sdk.server.state.submissions.values.single().processes.first() } }
        val toPreview = { r: Rect -> screen.binding.textureView.convertCoordinateFromAndroidLayout(r, screen.cameraLifecycle.getPreviewSize().width) }

        // The card lying across the frame: its face is found where the licence has it.
        val frame = toPreview(screen.binding.checkAnimation.rect())
        val scale = frame.width() / 856.0
        val faceX = frame.left + Scenes.LICENCE_FACE_X * scale
        val faceY = frame.exactCenterY() + (Scenes.LICENCE_FACE_Y - 270) * scale
        show(Scenes.licenceFaceAt(720, 960, scale, faceX, faceY), "card")
        run(20) { viewModel.detectionState.value != DetectionState.Front }
        assertTrue(viewModel.detectionState.value in setOf(DetectionState.FrontComplete, DetectionState.Face))
        // Where the face's box centres on this card (the detector's box sits a little off the drawn face).
        val found = viewModel.faceCheckResult.value!!.face!!.boundingBox
        val dx = found.exactCenterX() - faceX
        val dy = found.exactCenterY() - faceY

        // The screen shows the server's marks: the places 1 to 4 in its 3x3 grid, where the server put them.
        val places = screen.binding.facePlaceLayout
        run(10) { viewModel.detectionState.value == DetectionState.Face && places.targets.size == 4 && places.width > 0 }
        val marks = process().patterns["marks"] as List<*>
        val grid = MutableList(9) { 0 }
        places.targets.forEach {
            assertEquals(View.VISIBLE, it.frameView.visibility)
            val column = (it.frameView.left + it.frameView.width / 2) * 3 / places.width
            val row = (it.frameView.top + it.frameView.height / 2) * 3 / places.height
            grid[row * 3 + column] = it.order
        }
        assertEquals(marks, grid)

        // The card, held a little nearer (its face larger, to be found at the frame's edges), moved so that its face
        // is at each place in turn, and brought nearer or farther until the screen captures it there.
        FacePlace.values().forEach { place ->
            val target = toPreview(places.getFaceBounds(place))
            for (near in listOf(1.3, 1.45, 1.15, 1.6)) {
                show(Scenes.licenceFaceAt(720, 960, scale * near, target.exactCenterX() - dx * near, target.exactCenterY() - dy * near), "place$place")
                val deadline = System.currentTimeMillis() + 900
                run(10) { viewModel.detectedFace.value?.facePlace == place || System.currentTimeMillis() > deadline }
                if (viewModel.detectedFace.value?.facePlace == place) break
            }
            assertEquals("$target ${viewModel.detectionState.value} ${viewModel.faceCheckResult.value?.face?.boundingBox} $dx $dy", place, viewModel.detectedFace.value?.facePlace)
        }
        run(30) { synchronized(sdk.server.state) { sdk.server.state.submissions.values.single().status == SubmissionStatus.Completed } }

        val uploads = process().uploads.filter { it.endpoint == "randomness" }
        assertEquals(List(4) { "mark_tracking[images][]" }, uploads.map { it.part })
        assertTrue(uploads.all { ImageIO.read(it.bytes.inputStream()) != null })
        assertTrue(process().completed)
        assertEquals(SubmissionStatus.Completed, sdk.server.state.submissions.values.single().status)
    }
}
