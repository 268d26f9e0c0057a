package io.nordario.app.verification.cameraframes

import io.nordario.app.verification.R
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepThree
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepTwo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test

/**
 * The My Number card from the flow's start, with the camera's frames drawn here: its face side without its QR code
 * is not taken (the screen asks for the code); with the code, read from the frame, it is detected and shot, its
 * image's hash goes to the server, and the screen goes on to the card's side.
 */
class MyNumberShootingTest : CameraFlow() {
    @Before
    fun setUp() = start("nordario_id_document_shooting[type+front_back]")

    @Test
    fun faceSideIsTakenOnlyWithItsQrCode() {
        val tutorial = openCamera("Individual number card").get()
        val camera = frontBackCamera(tutorial)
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
    }
}
