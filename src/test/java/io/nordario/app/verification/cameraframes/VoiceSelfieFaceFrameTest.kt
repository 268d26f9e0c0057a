package io.nordario.app.verification.cameraframes

import android.graphics.Point
import android.graphics.Rect
import android.os.Looper
import android.widget.Button
import io.nordario.app.domain.model.document.type.normal.SelfieCardDataNormal
import io.nordario.app.verification.R
import io.nordario.app.verification.shooting.normal.selfie.ShootingNormalCameraSelfieFragment
import io.nordario.app.verification.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.camera.FileCamera

/**
 * The voice selfie (a submission asking for the My Number) on a phone-sized screen, the front camera fed a
 * face drawn here: the face frame shows over the middle of the preview, and the face held there is taken
 * (the face-detection area is the frame shown).
 */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class VoiceSelfieFaceFrameTest : CameraFlow() {
    @Before
    fun setUp() = start("nordario_selfie_shooting", "nordario_individual_number_document_shooting")

    @Test
    fun theFaceInTheFrameShownIsTaken() {
        // The selfie shot normally, as it is once a document was chosen before it (the flow chose none here).
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, sdk.next(sdk.startFlow()).putExtra("key_process", SelfieCardDataNormal())).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val sentBefore = FileCamera.sent
        tutorial.findViewById<Button>(R.id.startRecordingButton).performClick()
        run(20) { tutorial.shown() is ShootingNormalCameraSelfieFragment && FileCamera.sent > sentBefore }
        val screen = tutorial.shown() as ShootingNormalCameraSelfieFragment

        // The frame the user sees, in the camera image's pixels (the preview shows the 720x960 image across its width).
        val preview = screen.binding.cameraPreview
        val frame = screen.binding.frameImage
        val origin = IntArray(2).also { preview.getLocationOnScreen(it) }
        val at = IntArray(2).also { frame.getLocationOnScreen(it) }
        val scale = 720.0 / preview.width
        val shown = Rect(((at[0] - origin[0]) * scale).toInt(), ((at[1] - origin[1]) * scale).toInt(),
            ((at[0] - origin[0] + frame.width) * scale).toInt(), ((at[1] - origin[1] + frame.height) * scale).toInt())
        assertTrue("$shown", Rect(0, 0, 720, 960).contains(shown))
        assertEquals(Point(360, 480), Point(shown.centerX(), shown.centerY()))

        show(Scenes.selfie(720, 960, 0.4, 0.0), "face")
        run(20) { screen.viewModel.faceImageFile != null }
        assertNotNull(screen.viewModel.faceImageFile)
    }
}
