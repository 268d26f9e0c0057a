package io.nordario.app.verification.cameraframes

import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import io.nordario.app.library.common.extension.rect
import io.nordario.app.verification.R
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalCameraFrontBackConfirmFragment
import io.nordario.app.verification.shooting.normal.frontback.passport.PassportFacePhotoPageDetecting
import io.nordario.app.verification.shooting.normal.frontback.passport.PassportLeftTiltDetecting
import io.nordario.app.verification.shooting.normal.frontback.passport.PassportRightTiltDetecting
import io.nordario.app.verification.shooting.normal.frontback.passport.ShootingNormalCameraPassportFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.opencv.core.Mat
import org.opencv.videoio.VideoCapture
import org.opencv.videoio.Videoio
import stubs.camera.FileCamera

/**
 * The passport from the flow's start, with the camera's frames drawn here: a data page whose MRZ has a
 * wrong check digit is refused; the right page is read, checked and shot; the page tilted left, then
 * right, is shot too and the confirm screen follows; it plays the video recorded meanwhile and accepts it, and
 * Submit uploads the pages and the video.
 */
class PassportShootingTest : CameraFlow() {
    @Before
    fun setUp() {
        start("nordario_id_document_shooting")
    }

    @Test
    fun mrzIsCheckedThenThePageShotTiltedAndUploaded() {
        val tutorial = openCamera("Passport").get()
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
