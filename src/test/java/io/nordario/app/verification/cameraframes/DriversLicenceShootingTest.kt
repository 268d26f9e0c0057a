package io.nordario.app.verification.cameraframes

import android.widget.Button
import io.nordario.app.verification.R
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepOne
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepThree
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepTwo
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalCameraFrontBackConfirmFragment
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.camera.FileCamera

/**
 * The driver's licence from the flow's start, with the camera's frames drawn here: a blank frame
 * is not taken for the card; the front, then the back in the frame are detected, shot, and their
 * images go to the server; then the flow goes on to the confirmation. On a phone-sized screen, the card
 * lying in the frame shown is taken.
 */
class DriversLicenceShootingTest : CameraFlow() {
    private val process = { synchronized(sdk.server.state) { sdk.server.state.submissions.values.single().processes.first() } }

    @Test
    fun frontAndBackAreDetectedShotAndUploaded() {
        start("nordario_id_document_shooting[type+front_back]")
        val tutorial = openCamera().get()
        val camera = frontBackCamera(tutorial)

        // A blank frame: nothing is detected, nothing shot.
        run(3)
        assertTrue(FileCamera.sent > 0)
        assertSame(FrontBackStepTwo.INSTANCE, camera.viewModel.stateView.value)
        assertEquals(0, process().uploads.size)

        shootLicence(tutorial, camera)
        val confirm = tutorial.shown() as ShootingNormalCameraFrontBackConfirmFragment
        confirm.requireView().findViewById<Button>(R.id.submitButton).performClick()
        run(20) { process().completed }

        assertEquals(listOf("front[images][]", "back[images][]", "frame_point"), process().uploads.map { it.part })
        assertTrue(process().uploads.take(2).all { ImageIO.read(it.bytes.inputStream()) != null })
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun theCardInTheFrameShownIsTaken() {
        start("nordario_id_document_shooting[type+front_back]")
        val camera = frontBackCamera(openCamera().get())
        // The frame the user sees, in the camera image's pixels (the preview shows the 720-wide image across its width).
        val preview = IntArray(2).also { camera.binding.textureView.getLocationOnScreen(it) }
        val frame = camera.binding.frontFrameImage
        val at = IntArray(2).also { frame.getLocationOnScreen(it) }
        val shown = intArrayOf(at[0] - preview[0], at[1] - preview[1], at[0] - preview[0] + frame.width, at[1] - preview[1] + frame.height)
            .map { it * 720 / camera.binding.textureView.width }.toIntArray()
        show(Scenes.cardInFrame(Scenes.licence(front = true), 720, 960, shown), "front")
        run(20) { camera.viewModel.stateView.value === FrontBackStepOne.INSTANCE }
        assertSame(FrontBackStepOne.INSTANCE, camera.viewModel.stateView.value)
    }

    /**
     * The server's default plan asks for the card's thickness: after the front, the camera records while the card,
     * turned about its long side, is taken narrower in the side frame, then the back; the side photo, both sides and
     * the recording reach the server.
     */
    @Test
    fun withThicknessTheTurnedCardIsTakenWhileRecording() {
        start("nordario_id_document_shooting")
        val tutorial = openCamera().get()
        val camera = frontBackCamera(tutorial)
        val frame = camera.idFrontBackFrameRect.let { intArrayOf(it.left, it.top, it.right, it.bottom) }
        show(Scenes.cardInFrame(Scenes.licence(front = true), 720, 960, frame), "front")
        run(20) { camera.viewModel.stateView.value === FrontBackStepThree.INSTANCE }
        assertSame(FrontBackStepThree.INSTANCE, camera.viewModel.stateView.value)
        assertTrue(camera.cameraLifecycle.isRecording())

        val side = camera.idSideFrameRect.let { intArrayOf(it.left, it.top, it.right, it.bottom) }
        show(Scenes.cardInFrame(Scenes.licence(front = true), 720, 960, side, filling = true), "side")
        run(30) { camera.viewModel.stateView.value === FrontBackStepOne.INSTANCE }
        assertSame(FrontBackStepOne.INSTANCE, camera.viewModel.stateView.value)
        show(Scenes.cardInFrame(Scenes.licence(front = false), 720, 960, frame, clockwise = true), "back")
        run(30) { tutorial.shown() is ShootingNormalCameraFrontBackConfirmFragment }
        (tutorial.shown() as ShootingNormalCameraFrontBackConfirmFragment).requireView().findViewById<Button>(R.id.submitButton).performClick()
        run(20) { process().completed }

        val parts = process().uploads.associate { it.part to it.bytes }
        assertEquals(setOf("front[images][]", "back[images][]", "frame_point", "image", "video", "detected_time"), parts.keys)
        assertTrue(ImageIO.read(parts.getValue("image").inputStream()) != null && !parts.getValue("image").contentEquals(parts.getValue("front[images][]")))
        assertTrue(parts.getValue("video").isNotEmpty())
    }
}
