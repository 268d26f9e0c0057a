/*
 * Sets the passport shooting order and picks the images to submit, both driven by the use case
 * flags isThicknessRequired and isInformationOnBearerRequired. next reads the detectType of the
 * current cardData and goes FRONT, then SIDE if thickness is required, then BACK if bearer
 * information is required. choiceImage then bundles the front, back and side images from imageMap
 * into one FrontBackThicknessShootingImage.
 */
package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingData
import io.nordario.app.domain.usecase.ProcessManagementUseCase

class PassportReaderData : IdDocumentShootingData(IdDocumentType.Passport) {
    override fun choiceImage(useCase: ProcessManagementUseCase): ShootingImage? {
        // Without a front image nothing is submitted.
        val frontImage = imageMap[DetectType.FRONT] ?: return null
        val backImage =
            if (useCase.isInformationOnBearerRequired) imageMap[DetectType.BACK] else frontImage
        val sideImage =
            if (useCase.isThicknessRequired) imageMap[DetectType.SIDE] else null
        return ShootingImage.FrontBackThicknessShootingImage(
            frontImage,
            backImage,
            sideImage
        )
    }

    /**
     * Each read builds a new page object.
     */
    override val back: PassportReaderPage get() = PassportReaderPage(DetectType.BACK)

    override val front: PassportReaderPage get() = PassportReaderPage(DetectType.FRONT)

    /**
     * The side step uses the PassportReaderPageHolo subclass rather than a SIDE-typed
     * PassportReaderPage.
     */
    override val side: PassportReaderPage get() = PassportReaderPageHolo()

    /**
     * Example: thickness false and bearer true gives FRONT to BACK to null; a BACK or missing
     * detectType always ends the flow.
     */
    override fun next(useCase: ProcessManagementUseCase): PassportReaderPage? =
        when (cardData?.detectType) {
            DetectType.FRONT -> {
                if (useCase.isThicknessRequired) {
                    side
                } else if (useCase.isInformationOnBearerRequired) {
                    back
                } else {
                    null
                }
            }
            DetectType.SIDE -> {
                if (useCase.isInformationOnBearerRequired) {
                    back
                } else {
                    null
                }
            }
            else -> null
        }
}
