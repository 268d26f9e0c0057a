package io.nordario.app.verification.cameraframes

import android.Manifest
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.nordario.app.library.common.extension.rect
import io.nordario.app.verification.R
import io.nordario.app.verification.SdkFlowFixture
import io.nordario.app.verification.selectidentity.SelectIdentityActivity
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepOne
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepTwo
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalCameraFrontBackConfirmFragment
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalCameraFrontBackFragment
import io.nordario.app.verification.shooting.normal.randomness.ShootingNormalCameraRandomnessFragment
import io.nordario.app.verification.shooting.normal.randomness.ShootingNormalRandomnessViewModel.DetectionState
import io.nordario.app.verification.shooting.normal.randomness.ShootingNormalRandomnessViewModel.FacePlace
import io.nordario.app.verification.tutorial.TutorialActivity
import java.io.File
import java.nio.file.Files
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.camera.FileCamera
import stubs.camera.ShadowFileCameraDevice
import stubs.camera.ShadowFileCameraManager
import stubs.camera.ShadowFileCameraSession
import stubs.camera.ShadowFileImageReader
import stubs.camera.ShadowFileMediaCodec
import stubs.camera.ShadowFileMediaRecorder
import stubs.camera.ShadowFileSurface
import stubs.camera.ShadowFileTextureView
import stubs.camera.ShadowFileVideoView
import stubs.camera.ShadowYuvJpeg
import stubs.server.SubmissionStatus

/**
 * The randomness shooting from the flow's start, with the camera's frames drawn here: after the
 * driver's licence front and back, the randomness screen shows the marks the server chose; the
 * licence's face is found in the card frame, then held at each mark in the server's order; each
 * place is captured, the four images go to the server and the submission completes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowFileCameraManager::class, ShadowFileCameraSession::class, ShadowFileImageReader::class, ShadowFileTextureView::class, ShadowYuvJpeg::class, ShadowFileMediaCodec::class, ShadowFileCameraDevice::class, ShadowFileSurface::class, ShadowFileMediaRecorder::class, ShadowFileVideoView::class])
class RandomnessShootingTest {
    private val sdk = SdkFlowFixture()
    private val dir: File = Files.createTempDirectory("frames").toFile()

    @Before
    fun setUp() {
        show(Scenes.blank(720, 960), "blank")
        sdk.start("nordario_id_document_shooting[type+front_back+randomness]", activityContexts = true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() {
        System.clearProperty(FileCamera.SETTING)
        sdk.stop()
        dir.deleteRecursively()
    }

    private fun show(scene: java.awt.image.BufferedImage, name: String) {
        System.setProperty(FileCamera.SETTING, Scenes.write(scene, File(dir, "$name.png")).path)
    }

    private fun FragmentActivity.shown(): Fragment? =
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.lastOrNull()

    /** Runs the main looper (the camera and the detectors run on their own threads) for [seconds] or until [done]. */
    private fun run(seconds: Int, done: () -> Boolean = { false }) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    @Test
    fun theCardsFaceIsHeldAtTheServersMarksAndEachPlaceIsUploaded() {
        val flow = sdk.startFlow()
        val choice = Robolectric.buildActivity(SelectIdentityActivity::class.java, sdk.next(flow)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = choice.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, sdk.next(choice)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        tutorial.findViewById<Button>(R.id.startRecordingButton).performClick()

        // The licence's front and back, as in DriversLicenceShootingTest.
        run(20) { (tutorial.shown() as? ShootingNormalCameraFrontBackFragment)?.viewModel?.detectionConfiguration != null }
        val camera = tutorial.shown() as ShootingNormalCameraFrontBackFragment
        val frontBack = camera.idFrontBackFrameRect.let { intArrayOf(it.left, it.top, it.right, it.bottom) }
        show(Scenes.cardInFrame(Scenes.licence(front = true), 720, 960, frontBack), "front")
        run(20) { camera.viewModel.stateView.value !== FrontBackStepTwo.INSTANCE }
        assertSame(FrontBackStepOne.INSTANCE, camera.viewModel.stateView.value)
        show(Scenes.cardInFrame(Scenes.licence(front = false), 720, 960, frontBack, clockwise = true), "back")
        run(30) { tutorial.shown() is ShootingNormalCameraFrontBackConfirmFragment }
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
