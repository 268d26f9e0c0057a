/*
 * Card data for the individual number card back, shot with the rear camera; it keeps one image at
 * a time and offers no next page.
 */
package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.document.CameraLensFacing
import io.nordario.app.domain.model.document.CardData
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import java.io.File

class IndividualNumberReaderDataBack : CardData<IndividualNumberBackPage>(
    VerificationSubmission.Process.ProcessType.NORDARIO_INDIVIDUAL_NUMBER_DOCUMENT_SHOOTING,
    CameraLensFacing.LENS_FACING_BACK,
    IdDocumentType.IndividualNumberCard
) {

    private var image: File? = null

    /**
     * Sets the inherited cardData once the base constructor has run, so this object starts on the
     * back page.
     */
    init {
        cardData = IndividualNumberBackPage()
    }

    /**
     * Wraps the zero- or one-element imageFileList, so it is empty until putImage has been called.
     */
    override fun choiceImage(useCase: ProcessManagementUseCase): ShootingImage {
        return ShootingImage.IndividualNumberDocumentShootingImage.FrontBackShootingImage(imageFileList)
    }

    /**
     * True only when the use case requires a my number and the selected document type is
     * IndividualNumberCard.
     */
    override fun isConfirmImmediately(useCase: ProcessManagementUseCase): Boolean {
        return useCase.isMyNumberRequired && useCase.getSelectedIdDocumentType() == IdDocumentType.IndividualNumberCard
    }

    override val imageFileList: List<File> get() {
        return image?.let { listOf(it) } ?: emptyList()
    }

    override fun next(useCase: ProcessManagementUseCase): IndividualNumberBackPage? {
        return null
    }

    override fun putImage(file: File) {
        image = file
    }

    override fun clearImages() {
        image = null
    }

    override val currentImage: File? get() {
        return image
    }

    override fun moveNext(useCase: ProcessManagementUseCase) {
        // no-op
    }

    override fun requireMyNumber(): Boolean {
        return true
    }
}
