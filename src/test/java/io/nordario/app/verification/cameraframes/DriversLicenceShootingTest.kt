package io.nordario.app.verification.cameraframes

import android.Manifest
import android.os.Looper
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.nordario.app.verification.R
import io.nordario.app.verification.SdkFlowFixture
import io.nordario.app.verification.selectidentity.SelectIdentityActivity
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepOne
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepTwo
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalCameraFrontBackConfirmFragment
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalCameraFrontBackFragment
import io.nordario.app.verification.tutorial.TutorialActivity
import java.io.File
import java.nio.file.Files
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

/**
 * The driver's licence from the flow's start, with the camera's frames drawn here: a blank frame
 * is not taken for the card; the front, then the back in the frame are detected, shot, and their
 * images go to the server; then the flow goes on to the confirmation.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowFileCameraManager::class, ShadowFileCameraSession::class, ShadowFileImageReader::class, ShadowFileTextureView::class, ShadowYuvJpeg::class, ShadowFileMediaCodec::class, ShadowFileCameraDevice::class, ShadowFileSurface::class, ShadowFileMediaRecorder::class, ShadowFileVideoView::class])
class DriversLicenceShootingTest {
    private val sdk = SdkFlowFixture()
    private val dir: File = Files.createTempDirectory("frames").toFile()

    @Before
    fun setUp() {
        System.setProperty(FileCamera.SETTING, Scenes.write(Scenes.blank(720, 960), File(dir, "blank.png")).path)
        sdk.start("nordario_id_document_shooting[type+front_back]", activityContexts = true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() {
        System.clearProperty(FileCamera.SETTING)
        sdk.stop()
        dir.deleteRecursively()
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
    fun frontAndBackAreDetectedShotAndUploaded() {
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

        run(20) { (tutorial.shown() as? ShootingNormalCameraFrontBackFragment)?.viewModel?.detectionConfiguration != null }
        val camera = tutorial.shown() as ShootingNormalCameraFrontBackFragment
        val process = { synchronized(sdk.server.state) { sdk.server.state.submissions.values.single().processes.first() } }

        // A blank frame: nothing is detected, nothing shot.
        run(3)
        assertTrue(FileCamera.sent > 0)
        assertSame(FrontBackStepTwo.INSTANCE, camera.viewModel.stateView.value)
        assertEquals(0, process().uploads.size)

        val frame = camera.idFrontBackFrameRect.let { intArrayOf(it.left, it.top, it.right, it.bottom) }
        System.setProperty(FileCamera.SETTING, Scenes.write(Scenes.cardInFrame(Scenes.licence(front = true), 720, 960, frame), File(dir, "front.png")).path)
        run(20) { camera.viewModel.stateView.value !== FrontBackStepTwo.INSTANCE }
        assertSame(FrontBackStepOne.INSTANCE, camera.viewModel.stateView.value)

        // The back is held the other way round, as the screen's guide turns it.
        System.setProperty(FileCamera.SETTING, Scenes.write(Scenes.cardInFrame(Scenes.licence(front = false), 720, 960, frame, clockwise = true), File(dir, "back.png")).path)
        run(30) { tutorial.shown() is ShootingNormalCameraFrontBackConfirmFragment }
        val confirm = tutorial.shown() as ShootingNormalCameraFrontBackConfirmFragment
        confirm.requireView().findViewById<Button>(R.id.submitButton).performClick()
        run(20) { process().completed }

        assertEquals(listOf("front[images][]", "back[images][]", "frame_point"), process().uploads.map { it.part })
        assertTrue(process().uploads.take(2).all { javax.imageio.ImageIO.read(it.bytes.inputStream()) != null })
    }
}
