/*
 * Runs the supplemental-document flow under Robolectric on a 360x640dp xxhdpi screen, from the
 * tutorial activity through its fallback nav graph. The test follows the nav controller's current
 * destination, and each step waits with run until the destination or button state it needs
 * appears. Afterwards it reads the server's recorded uploads back from sdk.server.state.
 */
package io.nordario.app.verification.cameraframes

import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import io.nordario.app.verification.R
import io.nordario.app.verification.databinding.ShootingFallbackFragmentBaseBinding
import io.nordario.app.verification.shooting.fallback.ShootingFallBackCameraFragment
import io.nordario.app.verification.tutorial.TutorialActivity
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Supplemental documents, shot by hand from the flow's start: the tutorial's Start opens the count screen, two
 * documents counted and Next pressed, the camera's shutter takes each document held before it; the checklist
 * ticked, both photos reach the server.
 */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class SupplementalShootingTest : CameraFlow() {
    @Test
    fun theCountedDocumentsAreShotByHandAndUploaded() {
        start("nordario_supplemental_document_shooting")
        shareSdkFiles()
        // The tutorial is built from the intent sdk.next returns for the started flow, so the test
        // enters where the flow itself leads.
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, sdk.next(sdk.startFlow())).setup().get()
        // Idling the main looper runs posted work, so the Start button is laid out and live before
        // it is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        tutorial.findViewById<Button>(R.id.startRecordingButton).performClick()
        val nav = tutorial.findNavController(R.id.nav_fallback_container)
        // Re-read on each call, under a lock on the server state, so each read sees the latest
        // process without overlapping changes to it.
        val process = { synchronized(sdk.server.state) { sdk.server.state.submissions.values.single().processes.first() } }
        run(10) { nav.currentDestination?.id == R.id.countNumberOfShootingFragment }
        run(1)
        tutorial.shown()!!.requireView().findViewById<View>(R.id.countUpButton).performClick()
        run(1)
        tutorial.shown()!!.requireView().findViewById<View>(R.id.nextButton).performClick()
        run(10) { nav.currentDestination?.id == R.id.shootingFallBackCameraFragment }

        // The front and back of the licence, each turned a quarter into the frame 60,200 to
        // 660,760. That frame is 600x560, so the scale is min(600/540, 560/856), about 0.654, and
        // the card is drawn about 353x560 and centred across.
        val scenes = listOf(true, false).map { Scenes.cardInFrame(Scenes.licence(it), 720, 960, intArrayOf(60, 200, 660, 760)) }
        scenes.forEachIndexed { page, scene ->
            show(scene, "document$page")
            run(2)
            // The shutter is looked up again for each document, from whichever camera fragment is
            // shown at that moment.
            val shutter = (tutorial.shown() as ShootingFallBackCameraFragment).requireView().findViewById<Button>(R.id.captureButton)
            shutter.performClick()
            run(1)
            // the first document taken, the shutter is free for the next; the last one opens the checklist
            run(20) { shutter.isEnabled || nav.currentDestination?.id == R.id.shootingFallBackCameraConfirmFragment }
            // Either outcome counts, because after the last document the screen moves on instead
            // of re-enabling the shutter.
            assertTrue("document $page taken", shutter.isEnabled || nav.currentDestination?.id == R.id.shootingFallBackCameraConfirmFragment)
        }
        // The loop can end with the shutter enabled, so this waits separately for the checklist.
        run(10) { nav.currentDestination?.id == R.id.shootingFallBackCameraConfirmFragment }
        val checklist = DataBindingUtil.getBinding<ShootingFallbackFragmentBaseBinding>(tutorial.shown()!!.requireView())!!
        // Only the visible views among these are clicked, so the same code works whichever of them
        // this checklist shows.
        checklist.run { listOf(allCheckbox, whiteOutCheckbox, titleView, descriptionView, guideView) }
            .filter { it.visibility == View.VISIBLE }.forEach { it.performClick() }
        checklist.buttonTextView.performClick()
        run(10) { process().completed }
        assertTrue(process().completed)
        assertEquals(listOf("images[]", "images[]"), process().uploads.map { it.part })
        // each document its own photo
        val photos = process().uploads.map { ImageIO.read(it.bytes.inputStream()) }
        // The photos are 960 wide although the scenes are 720x960, so the upload keeps the image
        // with its sides swapped. Unequal bytes show that the two documents are not the same
        // picture.
        assertTrue(photos.all { it.width == 960 } && !process().uploads[0].bytes.contentEquals(process().uploads[1].bytes))
    }
}
