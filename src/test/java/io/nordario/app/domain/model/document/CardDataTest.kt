/*
 * Tests for the card shooting data classes. choiceShooting either picks a class from the process,
 * the document type and the mode, or throws. The page order, image choice and page count are
 * driven through a ProcessManagementUseCaseImpl. That use case reads a MapMemoryStore which holds
 * one ID document shooting process with the requirements given.
 */
package io.nordario.app.domain.model.document

import io.nordario.app.domain.MapMemoryStore
import io.nordario.app.domain.model.AppError
import io.nordario.app.domain.model.DataStoreKeyValue
import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.model.VerificationSubmission.Process.ProcessType
import io.nordario.app.domain.model.VerificationSubmission.Process.Requirement
import io.nordario.app.domain.model.document.type.SubDocumentReaderData
import io.nordario.app.domain.model.document.type.normal.DriversCardReaderDataNormal
import io.nordario.app.domain.model.document.type.normal.IndividualNumberReaderDataNormalBack
import io.nordario.app.domain.process
import io.nordario.app.domain.stepManagement
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.ProcessManagementUseCaseImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class CardDataTest {

    /**
     * The requirements passed here decide which optional pages, such as thickness and randomness,
     * the data walks through.
     */
    private fun useCase(vararg requirements: Requirement): ProcessManagementUseCase {
        val store = MapMemoryStore()
        store.put(DataStoreKeyValue.VerificationStepManagementKeyValue(stepManagement(process(ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING, *requirements))))
        return ProcessManagementUseCaseImpl(store)
    }

    @Test
    fun choiceShootingPicksTheClassByModeAndType() {
        val normal = choiceShooting(ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING, IdDocumentType.DriversLicense, ShootingMode.Normal)
        assertTrue(normal is DriversCardReaderDataNormal)
        // The individual-number process with the individual number card gives the back-page class.
        val back = choiceShooting(ProcessType.NORDARIO_INDIVIDUAL_NUMBER_DOCUMENT_SHOOTING, IdDocumentType.IndividualNumberCard, ShootingMode.Normal)
        assertTrue(back is IndividualNumberReaderDataNormalBack)
    }

    /**
     * A federation process without a document type throws AppError.IllegalState.
     */
    @Test(expected = AppError.IllegalState::class)
    fun federationNeedsADocumentType() {
        choiceShooting(ProcessType.NORDARIO_FEDERATION, null, ShootingMode.Other)
    }

    /**
     * The residence card reading process accepts no passport and throws IllegalArgumentException.
     */
    @Test(expected = IllegalArgumentException::class)
    fun residenceCardReadingRejectsOtherDocuments() {
        choiceShooting(ProcessType.NORDARIO_RESIDENCE_CARD_IC_CHIP_READING, IdDocumentType.Passport, ShootingMode.Fallback)
    }

    @Test
    fun normalPagesGoFrontSideBackRandomness() {
        val data = DriversCardReaderDataNormal()
        val useCase = useCase(Requirement.THICKNESS, Requirement.RANDOMNESS)
        // Starts from the current page's type; each step moves on and reads the next type, and the
        // sequence ends when the page becomes null.
        val order = generateSequence(data.cardData?.detectType) {
            data.moveNext(useCase)
            data.cardData?.detectType
        }.toList()
        // With THICKNESS and RANDOMNESS both required, the side page comes between front and back,
        // and randomness comes last.
        assertEquals(listOf(DetectType.FRONT, DetectType.SIDE, DetectType.BACK, DetectType.RANDOMNESS), order)
    }

    @Test
    fun frontIsNeededToChooseTheImages() {
        val data = DriversCardReaderDataNormal()
        val useCase = useCase()
        // With no front image there is no image set to choose.
        assertNull(data.choiceImage(useCase))
        data.putImage(File("front.jpg"))
        data.moveNext(useCase)
        data.putImage(File("back.jpg"))
        // With no THICKNESS requirement the side image is null.
        assertEquals(ShootingImage.FrontBackThicknessShootingImage(File("front.jpg"), File("back.jpg"), null), data.choiceImage(useCase))
    }

    @Test
    fun countNumberDataShootsTheChosenNumberOfPages() {
        val data = SubDocumentReaderData()
        val useCase = useCase()
        // Two photos are asked for, so the data expects two pages.
        data.numberOfPhotos = 2
        data.putImage(File("1.jpg"))
        // One image out of two is not enough to choose.
        assertNull(data.choiceImage(useCase))
        data.moveNext(useCase)
        data.putImage(File("2.jpg"))
        // After the last chosen page there is no next data.
        assertNull(data.next(useCase))
        // The images come back in the order they were taken.
        assertEquals(ShootingImage.SubDocumentShootingImage(listOf(File("1.jpg"), File("2.jpg"))), data.choiceImage(useCase))
    }
}
