package io.nordario.app.verification.cameraframes

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.nordario.app.library.common.extension.rect
import io.nordario.app.verification.R
import io.nordario.app.verification.SdkFlowFixture
import io.nordario.app.verification.selectidentity.SelectIdentityActivity
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalCameraFrontBackConfirmFragment
import io.nordario.app.verification.shooting.normal.frontback.passport.PassportFacePhotoPageDetecting
import io.nordario.app.verification.shooting.normal.frontback.passport.PassportLeftTiltDetecting
import io.nordario.app.verification.shooting.normal.frontback.passport.PassportRightTiltDetecting
import io.nordario.app.verification.shooting.normal.frontback.passport.ShootingNormalCameraPassportFragment
import io.nordario.app.verification.tutorial.TutorialActivity
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.opencv.core.Mat
import org.opencv.videoio.VideoCapture
import org.opencv.videoio.Videoio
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
 * The passport from the flow's start, with the camera's frames drawn here: a data page whose MRZ has a
 * wrong check digit is refused; the right page is read, checked and shot; the page tilted left, then
 * right, is shot too and the confirm screen follows; it plays the video recorded meanwhile and accepts it, and
 * Submit uploads the pages and the video.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowFileCameraManager::class, ShadowFileCameraSession::class, ShadowFileImageReader::class, ShadowFileTextureView::class, ShadowYuvJpeg::class, ShadowFileMediaCodec::class, ShadowFileCameraDevice::class, ShadowFileSurface::class, ShadowFileMediaRecorder::class, ShadowFileVideoView::class])
class PassportShootingTest {
    private val sdk = SdkFlowFixture()
    private val dir: File = Files.createTempDirectory("frames").toFile()

    @Before
    fun setUp() {
        System.setProperty(FileCamera.SETTING, Scenes.write(Scenes.blank(720, 960), File(dir, "blank.png")).path)
        sdk.start("nordario_id_document_shooting", activityContexts = true)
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

    private fun View.texts(): List<CharSequence> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else listOfNotNull((this as? TextView)?.text)

    /** Runs the main looper (the camera and the detectors run on their own threads) for [seconds] or until [done]. */
    private fun run(seconds: Int, done: () -> Boolean = { false }) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun show(scene: java.awt.image.BufferedImage, name: String) =
        System.setProperty(FileCamera.SETTING, Scenes.write(scene, File(dir, "$name.png")).path)

    @Test
    fun mrzIsCheckedThenThePageShotTiltedAndUploaded() {
        val flow = sdk.startFlow()
        val choice = Robolectric.buildActivity(SelectIdentityActivity::class.java, sdk.next(flow)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = choice.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val passport = (0 until list.adapter!!.itemCount).first { "Passport" in list.findViewHolderForAdapterPosition(it)!!.itemView.texts().map(CharSequence::toString) }
        list.findViewHolderForAdapterPosition(passport)!!.itemView.performClick()
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, sdk.next(choice)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        tutorial.findViewById<Button>(R.id.startRecordingButton).performClick()

        run(20) { (tutorial.shown() as? ShootingNormalCameraPassportFragment)?.let { FileCamera.sent > 0 } == true }
        val camera = tutorial.shown() as ShootingNormalCameraPassportFragment
        val viewModel = camera.binding.viewModel
        val state = { viewModel.state.value }
        val submission = { synchronized(sdk.server.state) { sdk.server.state.submissions.values.single() } }
        val process = { synchronized(sdk.server.state) { submission().processes.first() } }
        // The passport lies in the frame turned a quarter clockwise: its MRZ is along the frame's left side.
        val frame = camera.binding.textureView.convertCoordinateFromAndroidLayout(
            camera.binding.frameImageView.rect(), camera.cameraLifecycle.getPreviewSize().width,
        ).let { intArrayOf(it.left, it.top, it.right, it.bottom) }
        val name = "P<JPNNORDARIO<<TARO<<<<<<<<<<<<<<<<<<<<<<<<<"
        val page = { mrz: String -> Scenes.cardInFrame(Scenes.passport(listOf(name, mrz)), 720, 960, frame, clockwise = true) }

        // The birth date's check digit is wrong (1 is right): the page is not taken.
        show(page("TR12345672JPN9001014M3012316<<<<<<<<<<<<<<04"), "wrong")
        run(4)
        assertSame(PassportFacePhotoPageDetecting, state())
        assertNull(camera.binding.leftImageView.drawable)
        assertEquals(0, process().uploads.size + submission().dataHashes.size)

        val right = page("TR12345672JPN9001011M3012316<<<<<<<<<<<<<<04")
        show(right, "page")
        run(20) { state() === PassportLeftTiltDetecting }
        assertSame(PassportLeftTiltDetecting, state())
        assertNotNull(camera.binding.leftImageView.drawable)
        assertEquals(1, submission().dataHashes.size)

        // The screen turns its frame 30 degrees to the left, then to the right; the passport follows it, a little past.
        show(Scenes.turned(right, 35.0), "left")
        run(20) { state() === PassportRightTiltDetecting }
        assertSame(PassportRightTiltDetecting, state())
        // A hand takes a moment to turn it the other way (the screen refuses a recording under a second).
        run(1)
        show(Scenes.turned(right, -35.0), "right")
        run(30) { tutorial.shown() is ShootingNormalCameraFrontBackConfirmFragment }
        // The face page and the tilted page are shot, their hashes registered with the server.
        assertTrue(tutorial.shown() is ShootingNormalCameraFrontBackConfirmFragment)
        assertEquals(2, submission().dataHashes.size)

        // The recording plays on the confirm screen and is accepted (no "not saved" error); Submit uploads it with the pages.
        val confirm = tutorial.shown() as ShootingNormalCameraFrontBackConfirmFragment
        run(3)
        assertEquals(View.VISIBLE, confirm.binding.videoView.visibility)
        assertEquals(emptyList<Fragment>(), tutorial.supportFragmentManager.dialogs())
        confirm.requireView().findViewById<Button>(R.id.submitButton).performClick()
        run(30) { process().completed }
        assertTrue(process().completed)
        // The tilted page, the video recorded from the face page to the right tilt, and the face page.
        assertEquals(listOf("detected_time", "frame_point", "front[images][]", "image", "video"), process().uploads.map { it.part }.sorted())
        val video = process().uploads.single { it.part == "video" }
        assertTrue(video.hashRegistered)
        // It holds the camera's frames, upright, for more than a second.
        val file = File(dir, "video.avi").apply { writeBytes(video.bytes) }
        val capture = VideoCapture(file.path)
        val first = Mat()
        assertTrue(capture.read(first))
        assertEquals(720 to 960, first.cols() to first.rows())
        assertTrue(capture.get(Videoio.CAP_PROP_FRAME_COUNT) / capture.get(Videoio.CAP_PROP_FPS) > 1.0)
        capture.release()
    }

    private fun androidx.fragment.app.FragmentManager.dialogs(): List<Fragment> =
        fragments.flatMap { listOf(it).filterIsInstance<androidx.fragment.app.DialogFragment>() + it.childFragmentManager.dialogs() }
}
