package io.nordario.app.verification.cameraframes

import android.widget.Button
import io.nordario.app.verification.R
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepTwo
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalCameraFrontBackConfirmFragment
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stubs.camera.FileCamera

/**
 * The driver's licence from the flow's start, with the camera's frames drawn here: a blank frame
 * is not taken for the card; the front, then the back in the frame are detected, shot, and their
 * images go to the server; then the flow goes on to the confirmation.
 */
class DriversLicenceShootingTest : CameraFlow() {
    @Before
    fun setUp() = start("nordario_id_document_shooting[type+front_back]")

    @Test
    fun frontAndBackAreDetectedShotAndUploaded() {
        val tutorial = openCamera().get()
        val camera = frontBackCamera(tutorial)
        val process = { synchronized(sdk.server.state) { sdk.server.state.submissions.values.single().processes.first() } }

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
}
