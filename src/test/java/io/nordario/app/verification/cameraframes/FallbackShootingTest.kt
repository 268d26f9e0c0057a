package io.nordario.app.verification.cameraframes

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.exifinterface.media.ExifInterface
import androidx.navigation.findNavController
import io.nordario.app.verification.R
import io.nordario.app.verification.databinding.ShootingFallbackBinding
import io.nordario.app.verification.databinding.ShootingFallbackFragmentBaseBinding
import io.nordario.app.verification.shooting.fallback.ShootingFallBackCameraFragment
import io.nordario.app.verification.shooting.normal.help.ShootingNormalHelpDialogFragment
import io.nordario.app.verification.tutorial.TutorialActivity
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.camera.FileCamera

/**
 * The driver's licence shot by hand: on the front/back camera screen the user asks for help and
 * switches to shooting by hand; the fallback tutorial's Start opens the fallback camera, whose shutter
 * takes the scene in front of the back camera (front, then back of the card), each shown on the
 * checklist screen (its photo, check boxes, labels and button each in their own place); the checks ticked,
 * the images go to the server as a fallback submission.
 */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class FallbackShootingTest : CameraFlow() {
    @Before
    fun setUp() {
        start("nordario_id_document_shooting[type+front_back]")
        shareSdkFiles()
    }

    private fun Bitmap.toImage(): BufferedImage = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB).also {
        val pixels = IntArray(width * height)
        getPixels(pixels, 0, width, 0, 0, width, height)
        it.setRGB(0, 0, width, height, pixels, 0, width)
    }

    /** [image] turned a quarter clockwise, as an EXIF orientation of 90° turns the back camera's photo upright. */
    private fun turned(image: BufferedImage): BufferedImage = BufferedImage(image.height, image.width, BufferedImage.TYPE_INT_RGB).also {
        for (y in 0 until image.height) for (x in 0 until image.width) it.setRGB(image.height - 1 - y, x, image.getRGB(x, y))
    }

    /** Mean difference of each colour channel (0-255) of [a] from [b], both shrunk to 24x24 cells. */
    private fun difference(a: BufferedImage, b: BufferedImage): Double {
        fun cells(image: BufferedImage) = BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB).also {
            it.createGraphics().apply {
                setRenderingHint(java.awt.RenderingHints.KEY_INTERPOLATION, java.awt.RenderingHints.VALUE_INTERPOLATION_BILINEAR)
                drawImage(image, 0, 0, 24, 24, null)
                dispose()
            }
        }
        val x = cells(a)
        val y = cells(b)
        var sum = 0.0
        for (row in 0 until 24) for (col in 0 until 24) for (shift in listOf(0, 8, 16)) {
            sum += Math.abs((x.getRGB(col, row) shr shift and 0xFF) - (y.getRGB(col, row) shr shift and 0xFF))
        }
        return sum / (24 * 24 * 3)
    }

    /** How far [photo] is from the part of [view] that it best matches (as high as [view], cut out at some place across it). */
    private fun partOf(photo: BufferedImage, view: BufferedImage): Double {
        val w = photo.width * view.height / photo.height
        return (0..view.width - w step 8).minOf { difference(photo, view.getSubimage(it, 0, w, view.height)) }
    }

    @Test
    fun theFallbackCameraShootsTheSceneChecksItAndUploadsIt() {
        val tutorialScreen = openCamera()
        val tutorial = tutorialScreen.get()
        frontBackCamera(tutorial)

        // The card is not detected: the user opens the help and switches to shooting by hand.
        shadowOf(tutorial).clickMenuItem(R.id.shooting_help)
        run(5) { tutorial.shown() is ShootingNormalHelpDialogFragment }
        run(1)
        (tutorial.shown() as ShootingNormalHelpDialogFragment).requireView().findViewById<View>(R.id.changeToFallbackMode).performClick()
        val fallback = Robolectric.buildActivity(TutorialActivity::class.java, sdk.next(tutorial)).setup().get()
        tutorialScreen.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        fallback.findViewById<Button>(R.id.startRecordingButton).performClick()
        val nav = fallback.findNavController(R.id.nav_fallback_container)
        val process = { synchronized(sdk.server.state) { sdk.server.state.submissions.values.single().processes.first() } }
        run(10) { nav.currentDestination?.id == R.id.shootingFallBackCameraFragment }
        assertEquals(true, process().fallback)

        val scenes = listOf(true, false).map { front ->
            Scenes.cardInFrame(Scenes.licence(front), 720, 960, intArrayOf(60, 200, 660, 760), clockwise = !front)
        }
        val shownPhotos = mutableListOf<BufferedImage>()
        scenes.forEachIndexed { page, scene ->
            System.setProperty(FileCamera.SETTING, Scenes.write(scene, File(dir, "page$page.png")).path)
            run(10) { fallback.shown() is ShootingFallBackCameraFragment }
            run(2)
            val camera = fallback.shown() as ShootingFallBackCameraFragment
            // The document frame stands in the middle of the preview, all of which the photo keeps.
            val preview = camera.requireView().findViewById<View>(R.id.previewFrame)
            val (frameMiddle, previewMiddle) = listOf(DataBindingUtil.getBinding<ShootingFallbackBinding>(camera.requireView())!!.imageView, preview)
                .map { IntArray(2).also(it::getLocationOnScreen)[1] + it.height / 2f }
            assertEquals(previewMiddle, frameMiddle, preview.height / 10f)
            camera.requireView().findViewById<Button>(R.id.captureButton).performClick()
            run(20) { nav.currentDestination?.id == R.id.shootingFallBackCameraConfirmFragment }
            assertEquals(R.id.shootingFallBackCameraConfirmFragment, nav.currentDestination?.id)

            // The checklist shows the photo taken; its checks ticked, Continue (front) or Submit (back).
            val checklist = DataBindingUtil.getBinding<ShootingFallbackFragmentBaseBinding>(fallback.shown()!!.requireView())!!
            run(10) { checklist.previewImageView.drawable is BitmapDrawable }
            val shown = (checklist.previewImageView.drawable as BitmapDrawable).bitmap.toImage()
            shownPhotos += shown
            // The photo, each check box shown, its label and the button each have their own place on the screen.
            val places = checklist.run {
                listOf(previewImageView, allCheckbox, checkCountView, whiteOutCheckbox, checkDescriptionLabel, titleView, titleSubView,
                    descriptionView, descriptionIconView, guideView, checklistMemoView, buttonTextView)
            }.filter { it.isShown }.map { view -> IntArray(2).also { view.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) } }
            places.forEachIndexed { i, place ->
                assertFalse("view $i is empty", place.isEmpty)
                places.drop(i + 1).forEach { assertFalse("$place overlaps $it", Rect.intersects(place, it)) }
            }
            checklist.run { listOf(allCheckbox, whiteOutCheckbox, titleView, descriptionView, guideView) }
                .filter { it.visibility == View.VISIBLE }.forEach { it.performClick() }
            assertTrue(checklist.buttonTextView.isEnabled)
            checklist.buttonTextView.performClick()
            run(10) { nav.currentDestination?.id != R.id.shootingFallBackCameraConfirmFragment || process().completed }
        }
        run(10) { process().completed }
        assertTrue(process().completed)

        // The server got the photos as the back camera's sensor gives the scenes, tagged to be turned a quarter
        // upright; so turned, each is the scene cut to the preview's shape, as the checklist showed it.
        assertEquals(listOf("front[images][]", "back[images][]"), process().uploads.map { it.part })
        process().uploads.forEachIndexed { page, upload ->
            assertEquals(90, ExifInterface(upload.bytes.inputStream()).rotationDegrees)
            val photo = turned(ImageIO.read(upload.bytes.inputStream()))
            assertTrue("photo $page ${photo.width}x${photo.height}", photo.height == 960 && photo.width in 400 until 720)
            assertTrue("photo $page is the scene", partOf(photo, scenes[page]) < 6)
            assertTrue("photo $page was shown", difference(shownPhotos[page], photo) < 3)
        }
    }
}
