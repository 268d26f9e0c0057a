package io.nordario.app.verification.cameraframes

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.nordario.app.verification.R
import io.nordario.app.verification.SdkFlowFixture
import io.nordario.app.verification.allcomplete.AllCompleteForSDKActivity
import io.nordario.app.verification.databinding.ShootingNormalSelfieSmilingBinding
import io.nordario.app.verification.selectidentity.SelectIdentityActivity
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepOne
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalCameraFrontBackConfirmFragment
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalCameraFrontBackFragment
import io.nordario.app.verification.shooting.normal.selfie.smiling.ShootingNormalCameraSelfieSmilingFragment
import io.nordario.app.verification.tutorial.TutorialActivity
import java.io.File
import java.nio.file.Files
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

/**
 * The selfie with the server's face directions, from the flow's start (the driver's licence shot first, as
 * the selfie follows the chosen document), the front camera fed a face drawn here: a blank frame is not
 * taken for a face; the face in the frame is shot, then the head tilted to the left, to the right and held
 * straight as the screen asks, step by step in the server's order; the face and the three direction
 * images go to the server, the process completes and the flow goes on to its end.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowFileCameraManager::class, ShadowFileCameraSession::class, ShadowFileImageReader::class, ShadowFileTextureView::class, ShadowYuvJpeg::class, ShadowFileMediaCodec::class, ShadowFileCameraDevice::class, ShadowFileSurface::class, ShadowFileMediaRecorder::class, ShadowFileVideoView::class])
class SmilingSelfieShootingTest {
    private val sdk = SdkFlowFixture()
    private val dir: File = Files.createTempDirectory("frames").toFile()

    @Before
    fun setUp() {
        System.setProperty(FileCamera.SETTING, Scenes.write(Scenes.blank(720, 960), File(dir, "blank.png")).path)
        sdk.start("nordario_id_document_shooting[type+front_back]", "nordario_selfie_shooting[face+randomness]", activityContexts = true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() {
        System.clearProperty(FileCamera.SETTING)
        sdk.stop()
        dir.deleteRecursively()
    }

    private fun FragmentActivity.shown() =
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.lastOrNull()

    /** Runs the main looper (the camera and the detectors run on their own threads) for [seconds] or until [done]. */
    private fun run(seconds: Int, done: () -> Boolean = { false }) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** The camera sees the face in the middle of the frame, the head tilted [degrees] counter-clockwise as the camera sees it. */
    private fun face(degrees: Double) {
        System.setProperty(FileCamera.SETTING, Scenes.write(Scenes.selfie(720, 960, 0.4, degrees), File(dir, "face$degrees.png")).path)
    }

    /** The driver's licence chosen and its front and back shot from drawn frames and sent; the screen that comes next. */
    private fun licence(): TutorialActivity {
        val choice = Robolectric.buildActivity(SelectIdentityActivity::class.java, sdk.next(sdk.startFlow())).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = choice.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val controller = Robolectric.buildActivity(TutorialActivity::class.java, sdk.next(choice)).setup()
        val tutorial = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        tutorial.findViewById<Button>(R.id.startRecordingButton).performClick()
        run(20) { (tutorial.shown() as? ShootingNormalCameraFrontBackFragment)?.viewModel?.detectionConfiguration != null }
        val camera = tutorial.shown() as ShootingNormalCameraFrontBackFragment
        val frame = camera.idFrontBackFrameRect.let { intArrayOf(it.left, it.top, it.right, it.bottom) }
        System.setProperty(FileCamera.SETTING, Scenes.write(Scenes.cardInFrame(Scenes.licence(front = true), 720, 960, frame), File(dir, "front.png")).path)
        run(20) { camera.viewModel.stateView.value === FrontBackStepOne.INSTANCE }
        System.setProperty(FileCamera.SETTING, Scenes.write(Scenes.cardInFrame(Scenes.licence(front = false), 720, 960, frame, clockwise = true), File(dir, "back.png")).path)
        run(30) { tutorial.shown() is ShootingNormalCameraFrontBackConfirmFragment }
        System.setProperty(FileCamera.SETTING, File(dir, "blank.png").path)
        (tutorial.shown() as ShootingNormalCameraFrontBackConfirmFragment).requireView().findViewById<Button>(R.id.submitButton).performClick()
        val next = sdk.next(tutorial)
        controller.pause().stop()
        return Robolectric.buildActivity(TutorialActivity::class.java, next).setup().get()
    }

    @Test
    fun theFaceAndTheServersDirectionsAreShotAndUploaded() {
        val tutorial = licence()
        shadowOf(Looper.getMainLooper()).idle()
        tutorial.findViewById<Button>(R.id.startRecordingButton).performClick()
        val sentBefore = FileCamera.sent

        run(20) { tutorial.shown() is ShootingNormalCameraSelfieSmilingFragment && FileCamera.sent > sentBefore }
        val screen = DataBindingUtil.getBinding<ShootingNormalSelfieSmilingBinding>((tutorial.shown() as ShootingNormalCameraSelfieSmilingFragment).requireView())!!
        val process = { synchronized(sdk.server.state) { sdk.server.state.submissions.values.single().processes.last() } }
        val faceText = tutorial.getString(R.string.nordario__selfieCapture_instruction_face)
        val tiltText = tutorial.getString(R.string.nordario__androidSelfieCapture_instruction_tilt)

        // A blank frame: no face, nothing shot.
        run(3)
        assertEquals(faceText, screen.guideMessageText.text.toString())
        assertTrue(screen.guideCLayout1.visibility == View.VISIBLE)
        assertEquals(0, process().uploads.size)

        face(0.0)
        val directions = process().patterns["face_directions"] as List<*>
        for ((i, direction) in directions.withIndex()) {
            val step = tutorial.getString(R.string.nordario__selfieCapture_instruction_step_android, i + 1, 3)
            run(20) { screen.guideCLayout2.visibility == View.VISIBLE && screen.guideMessageTitle.text.toString() == step }
            assertEquals(step, screen.guideMessageTitle.text.toString())
            // What the screen asks: to tilt the head (the frame's head leaning left, mirrored, or right) or face it.
            val asked = when (screen.guideMessageText1.text.toString()) {
                tiltText -> if (screen.frameLayout.rotationY == 180f) "left" else "right"
                faceText -> "front"
                else -> null
            }
            assertEquals(direction, asked)
            // Tilted to the user's left, the head leans clockwise as the camera sees it.
            face(mapOf("left" to -20.0, "right" to 20.0, "front" to 0.0).getValue(direction as String))
        }
        run(30) { process().completed }

        assertTrue(process().completed)
        assertEquals(AllCompleteForSDKActivity::class.java.name, sdk.next(tutorial).component?.className)
        assertEquals(listOf("image", "randomness[images][]", "randomness[images][]", "randomness[images][]"), process().uploads.map { it.part })
        assertTrue(process().uploads.all { it.hashRegistered && javax.imageio.ImageIO.read(it.bytes.inputStream()) != null })
    }
}
