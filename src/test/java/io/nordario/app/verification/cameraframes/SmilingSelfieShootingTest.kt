package io.nordario.app.verification.cameraframes

import android.view.View
import androidx.databinding.DataBindingUtil
import io.nordario.app.verification.R
import io.nordario.app.verification.allcomplete.AllCompleteForSDKActivity
import io.nordario.app.verification.databinding.ShootingNormalSelfieSmilingBinding
import io.nordario.app.verification.shooting.normal.selfie.smiling.ShootingNormalCameraSelfieSmilingFragment
import java.awt.image.BufferedImage
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stubs.camera.FileCamera

/**
 * The selfie with the server's face directions, from the flow's start (the driver's licence shot first, as
 * the selfie follows the chosen document), the front camera fed a face drawn here: a blank frame is not
 * taken for a face; the face in the frame is shot, then the head tilted to the left, to the right and held
 * straight as the screen asks, step by step in the server's order; the face and the three direction
 * images go to the server, each the picture shot at its step, the process completes and the flow goes on to its end.
 */
class SmilingSelfieShootingTest : CameraFlow() {
    @Before
    fun setUp() {
        start("nordario_id_document_shooting[type+front_back]", "nordario_selfie_shooting[face+randomness]")
    }

    /** The camera sees the face in the middle of the frame, the head tilted [degrees] counter-clockwise as the camera sees it. */
    private fun face(degrees: Double) = Scenes.selfie(720, 960, 0.4, degrees).also { show(it, "face$degrees") }

    /** How far [picture] is from [scene] (scaled to it, or its mirror image): the summed difference of their pixels' grey. */
    private fun difference(picture: BufferedImage, scene: BufferedImage): Long {
        val scaled = BufferedImage(picture.width, picture.height, BufferedImage.TYPE_INT_RGB).apply { createGraphics().apply { drawImage(scene, 0, 0, width, height, null); dispose() } }
        fun grey(image: BufferedImage, x: Int, y: Int) = image.getRGB(x, y).let { (it shr 16 and 255) + (it shr 8 and 255) + (it and 255) }
        return listOf(false, true).minOf { mirrored ->
            (0 until picture.height step 4).sumOf { y -> (0 until picture.width step 4).sumOf { x -> abs(grey(picture, x, y) - grey(scaled, if (mirrored) picture.width - 1 - x else x, y)).toLong() } }
        }
    }

    @Test
    fun theFaceAndTheServersDirectionsAreShotAndUploaded() {
        val tutorial = selfieAfterLicence { it is ShootingNormalCameraSelfieSmilingFragment }
        val screen = DataBindingUtil.getBinding<ShootingNormalSelfieSmilingBinding>((tutorial.shown() as ShootingNormalCameraSelfieSmilingFragment).requireView())!!
        val process = { synchronized(sdk.server.state) { sdk.server.state.submissions.values.single().processes.last() } }
        val faceText = tutorial.getString(R.string.nordario__selfieCapture_instruction_face)
        val tiltText = tutorial.getString(R.string.nordario__androidSelfieCapture_instruction_tilt)

        // A blank frame: no face, nothing shot.
        run(3)
        assertEquals(faceText, screen.guideMessageText.text.toString())
        assertTrue(screen.guideCLayout1.visibility == View.VISIBLE)
        assertEquals(0, process().uploads.size)

        // Once the face is shot (its hash registered), the camera sees nothing until a direction is asked.
        val hashes = { synchronized(sdk.server.state) { sdk.server.state.submissions.values.single().dataHashes.size } }
        val hashed = hashes()
        val shown = mutableListOf(face(0.0))
        // The face is shown till the camera has sent it, a frame more at each try (a frame judged while the one before is
        // still being judged is skipped), then the blank, until it is shot: the steps (which start at once) judge no frame
        // of it sent after it was shot.
        for (attempt in 1..10) {
            val sent = FileCamera.sent
            show(shown[0], "face")
            run(5) { FileCamera.sent > sent + attempt }
            show(Scenes.blank(720, 960), "blank")
            run(3) { hashes() > hashed }
            if (hashes() > hashed) break
        }
        assertTrue("the face is shot", hashes() > hashed)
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
            // Tilted to the user's left, the head leans clockwise as the camera sees it; held straight, a little off the face's picture.
            shown += face(mapOf("left" to -20.0, "right" to 20.0, "front" to 2.0).getValue(direction as String))
        }
        run(30) { process().completed }

        assertTrue(process().completed)
        assertEquals(AllCompleteForSDKActivity::class.java.name, sdk.next(tutorial).component?.className)
        assertEquals(listOf("image", "randomness[images][]", "randomness[images][]", "randomness[images][]"), process().uploads.map { it.part })
        assertTrue(process().uploads.all { it.hashRegistered && javax.imageio.ImageIO.read(it.bytes.inputStream()) != null })
        // Four pictures, each the scene the camera saw when it was shot: the face, then the directions in order.
        assertEquals(4, process().uploads.map { it.bytes.toList() }.toSet().size)
        val pictures = process().uploads.map { javax.imageio.ImageIO.read(it.bytes.inputStream()) }
        assertEquals(shown.indices.toList(), pictures.map { picture -> shown.indices.minBy { difference(picture, shown[it]) } })
    }
}
