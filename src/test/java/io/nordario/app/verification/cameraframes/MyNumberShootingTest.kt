package io.nordario.app.verification.cameraframes

import android.widget.Button
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import io.nordario.app.verification.R
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepThree
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepTwo
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalCameraFrontBackConfirmFragment
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test

/**
 * The My Number card from the flow's start, with the camera's frames drawn here: its face side without its QR code
 * is not taken (the screen asks for the code); with the code, read from the frame, it is detected and shot, its
 * image's hash goes to the server; then the card turned about its long side, narrower in the side frame, is taken
 * too, and from the confirm screen the face side is uploaded (its QR code read back from the photo the server got).
 */
class MyNumberShootingTest : CameraFlow() {
    @Before
    fun setUp() = start("nordario_id_document_shooting[type+front_back]")

    @Test
    fun faceSideIsTakenOnlyWithItsQrCodeThenItsSideAndUploaded() {
        val tutorial = openCamera("Individual number card").get()
        val camera = frontBackCamera(tutorial)
        val process = { synchronized(sdk.server.state) { sdk.server.state.submissions.values.single().processes.first() } }
        val hashes = { synchronized(sdk.server.state) { sdk.server.state.submissions.values.single().dataHashes.size } }
        val frame = camera.idFrontBackFrameRect.let { intArrayOf(it.left, it.top, it.right, it.bottom) }

        show(Scenes.cardInFrame(Scenes.myNumberCard(qr = null), 720, 960, frame), "no-qr")
        run(5)
        assertSame(FrontBackStepTwo.INSTANCE, camera.viewModel.stateView.value)
        assertEquals(tutorial.getString(R.string.nordario__mnCardCapture_subTitle_noQR), camera.viewModel.message.value)
        assertEquals(0, hashes())

        show(Scenes.cardInFrame(Scenes.myNumberCard(qr = "482193"), 720, 960, frame), "card")
        run(30) { camera.viewModel.stateView.value === FrontBackStepThree.INSTANCE && hashes() > 0 }
        assertSame(FrontBackStepThree.INSTANCE, camera.viewModel.stateView.value)
        assertEquals(1, hashes())

        val side = camera.idSideFrameRect.let { intArrayOf(it.left, it.top, it.right, it.bottom) }
        show(Scenes.cardInFrame(Scenes.myNumberCard(qr = "482193"), 720, 960, side, filling = true), "side")
        run(30) { tutorial.shown() is ShootingNormalCameraFrontBackConfirmFragment }
        val confirm = tutorial.shown() as ShootingNormalCameraFrontBackConfirmFragment
        confirm.requireView().findViewById<Button>(R.id.submitButton).performClick()
        run(20) { process().completed }

        // Both photos' hashes went to the server; the upload holds the face side (no back, and thickness not asked).
        assertEquals(2, hashes())
        assertEquals(listOf("front[images][]", "frame_point"), process().uploads.map { it.part })
        val photo = ImageIO.read(process().uploads.first().bytes.inputStream())
        val pixels = photo.getRGB(0, 0, photo.width, photo.height, null, 0, photo.width)
        val bitmap = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(photo.width, photo.height, pixels)))
        assertEquals("482193", QRCodeReader().decode(bitmap).text)
    }
}
