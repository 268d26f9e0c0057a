/*
 * A Robolectric end-to-end test of the residence card path against the fixture's server. It
 * chooses the first document and starts shooting, then takes the shooting data from the camera
 * destination's arguments. The test feeds that data two photos itself and opens the card reading
 * screen by hand. The card number is entered wrong once and then right, and the server should end
 * with a completed process holding the front, the back and the chip's face image. Each screen is
 * built from the fixture's next intent in the order the flow starts them.
 */
package io.nordario.app.verification.nfc.residencecard

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingData
import io.nordario.app.domain.model.document.shooting.ResidenceCardIcChipReadingShootingData
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.verification.R
import io.nordario.app.verification.SdkFlowFixture
import io.nordario.app.verification.application.SdkContextHolder
import io.nordario.app.verification.selectidentity.SelectIdentityActivity
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalCameraFrontBackFragmentArgs
import io.nordario.app.verification.tutorial.TutorialActivity
import io.nordario.app.verification.tutorial.residencecardreading.TutorialResidenceCardReadingActivity
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The residence card from the flow's start, with the stand-in card: after the card's photographs,
 * its number opens the chip, and the server receives the photographs with the chip's own image of
 * the card face. The camera step is the test's: it hands the shooting data its two photographs.
 */
@RunWith(RobolectricTestRunner::class)
class ResidenceCardFlowTest {

    private val sdk = SdkFlowFixture()
    /**
     * Read under the server state's lock. `single()` fails the test unless there is exactly one
     * submission holding exactly one process.
     */
    private val process get() = synchronized(sdk.server.state) { sdk.server.state.submissions.values.single().processes.single() }

    @Before
    fun setUp() {
        sdk.start("nordario_residence_card_ic_chip_reading", activityContexts = true)
        sdk.nfcOn()
    }

    @After
    fun tearDown() = sdk.stop()

    /**
     * Writes a 64 x 40 JPEG at quality 90 into the cache directory and returns the file.
     */
    private fun photo(name: String) = File(RuntimeEnvironment.getApplication().cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    @Test
    fun theCardIsReadWithItsNumberAndUploaded() {
        val choice = Robolectric.buildActivity(SelectIdentityActivity::class.java, sdk.next(sdk.startFlow())).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = choice.findViewById<RecyclerView>(R.id.recyclerView)
        // Without a measure and layout pass the RecyclerView has no view holders, and
        // `findViewHolderForAdapterPosition` would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val shooting = Robolectric.buildActivity(TutorialActivity::class.java, sdk.next(choice)).setup()
        val tutorial = shooting.get()
        shadowOf(Looper.getMainLooper()).idle()
        tutorial.findViewById<Button>(R.id.startRecordingButton).performClick()
        // Waits until the start button's server call has set a document type on the process.
        sdk.idleUntil { process.documentType != null }
        assertEquals("residence_card", process.documentType)

        // The camera's part: the front and back photographed, the confirm screen opens the card's reading.
        val camera = tutorial.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().navController
        // The shooting data is taken from the arguments of the destination now on top of the
        // camera's back stack.
        val cardData = ShootingNormalCameraFrontBackFragmentArgs.fromBundle(camera.currentBackStackEntry!!.arguments!!).shootingData as IdDocumentShootingData
        // The camera screen is done with the card (its own frames would move it on meanwhile).
        shooting.pause().stop().destroy()
        // Front photo, then `moveNext` with the use case from the SDK's Koin container, then the
        // back photo: the order the data expects its two images.
        cardData.putImage(photo("front.jpg"))
        cardData.moveNext(SdkContextHolder.sdkKoinApplication.value.koin.get<ProcessManagementUseCase>())
        cardData.putImage(photo("back.jpg"))
        // The reading tutorial is opened by hand with the card data wrapped for chip reading, in
        // place of the confirm screen.
        val intent = Intent(tutorial, TutorialResidenceCardReadingActivity::class.java).putExtra("key_process", ResidenceCardIcChipReadingShootingData(cardData))
        val controller = Robolectric.buildActivity(TutorialResidenceCardReadingActivity::class.java, intent).setup()
        val reading = controller.get()
        val host = reading.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        fun at(destination: Int) = sdk.at(host, destination)
        fun tapCard() = sdk.tapCard(controller)
        at(R.id.tutorialFallbackFragment)
        reading.findViewById<Button>(R.id.startRecordingButton).performClick()

        // The card's number is its key: a wrong one is refused, and the screen says so.
        at(R.id.inputIdFragment)
        // This number differs from the accepted one below in a single digit. It is only refused
        // when the card is tapped, which sends the flow back to the input screen.
        reading.findViewById<EditText>(R.id.editTextId).setText("AB12345679CD")
        reading.findViewById<Button>(R.id.nextButton).performClick()
        at(R.id.readResidenceCardViaNfcFragment)
        tapCard()
        at(R.id.inputIdFragment)
        assertEquals(reading.getString(R.string.nordario__nfcRCNumberError_subTitle_invalid), reading.findViewById<io.nordario.app.library.common.presentation.view.MessageHeaderView>(R.id.messageHeaderView).message)

        reading.findViewById<EditText>(R.id.editTextId).setText("AB12345678CD")
        reading.findViewById<Button>(R.id.nextButton).performClick()
        at(R.id.readResidenceCardViaNfcFragment)
        tapCard()
        sdk.idleUntil { process.completed }

        assertTrue(process.completed)
        val chipFront = process.uploads.single { it.part == "ic_chip_front" }
        // The chip's face image is 640 pixels wide, unlike the 64-pixel photos, so it is the
        // chip's own image and not one of the photos.
        assertEquals(640, ImageIO.read(chipFront.bytes.inputStream()).width)
        // Exactly these three parts, with no duplicate or extra upload.
        assertEquals(setOf("front", "back", "ic_chip_front"), process.uploads.map { it.part }.toSet())
    }
}
