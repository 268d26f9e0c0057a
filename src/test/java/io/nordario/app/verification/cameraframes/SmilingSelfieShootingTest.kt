package io.nordario.app.verification.cameraframes

import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingUtil
import io.nordario.app.verification.R
import io.nordario.app.verification.allcomplete.AllCompleteForSDKActivity
import io.nordario.app.verification.databinding.ShootingNormalSelfieSmilingBinding
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalCameraFrontBackConfirmFragment
import io.nordario.app.verification.shooting.normal.selfie.smiling.ShootingNormalCameraSelfieSmilingFragment
import io.nordario.app.verification.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.camera.FileCamera

/**
 * The selfie with the server's face directions, from the flow's start (the driver's licence shot first, as
 * the selfie follows the chosen document), the front camera fed a face drawn here: a blank frame is not
 * taken for a face; the face in the frame is shot, then the head tilted to the left, to the right and held
 * straight as the screen asks, step by step in the server's order; the face and the three direction
 * images go to the server, the process completes and the flow goes on to its end.
 */
class SmilingSelfieShootingTest : CameraFlow() {
    @Before
    fun setUp() {
        start("nordario_id_document_shooting[type+front_back]", "nordario_selfie_shooting[face+randomness]")
    }

    /** The camera sees the face in the middle of the frame, the head tilted [degrees] counter-clockwise as the camera sees it. */
    private fun face(degrees: Double) = show(Scenes.selfie(720, 960, 0.4, degrees), "face$degrees")

    /** The driver's licence chosen and its front and back shot from drawn frames and sent; the screen that comes next. */
    private fun licence(): TutorialActivity {
        val controller = openCamera()
        val tutorial = controller.get()
        shootLicence(tutorial, frontBackCamera(tutorial))
        show(Scenes.blank(720, 960), "blank")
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
