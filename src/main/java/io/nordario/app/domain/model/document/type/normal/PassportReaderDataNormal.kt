/*
 * Builds passport shooting pages for each DetectType under IdDocumentType.Passport and orders them
 * through next. Every getter creates a new page per read.
 */
package io.nordario.app.domain.model.document.type.normal

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingNormalData
import io.nordario.app.domain.usecase.ProcessManagementUseCase

class PassportReaderDataNormal : IdDocumentShootingNormalData(
    type = IdDocumentType.Passport,
) {
    override val front: PassportReaderDataPageNormal
        get() = PassportReaderDataPageNormal(
            DetectType.FRONT,
        )

    override val side: PassportReaderDataPageNormal
        get() = PassportReaderDataPageNormal(
            DetectType.SIDE,
        )

    override val back: PassportReaderDataPageNormal
        get() = PassportReaderDataPageNormal(
            DetectType.BACK,
        )

    override val randomness: PassportReaderDataPageNormal
        get() = PassportReaderDataPageNormal(
            DetectType.RANDOMNESS,
        )

    /**
     * Goes from FRONT to SIDE, then to BACK only if isInformationOnBearerRequired, then to
     * RANDOMNESS only if isRandomnessRequired; null ends it. With both flags false, SIDE returns
     * null, so only two pages are shot. A null cardData or a RANDOMNESS page also returns null.
     */
    override fun next(useCase: ProcessManagementUseCase): PassportReaderDataPageNormal? {
        val readerData = cardData
        return when (readerData?.detectType) {
            DetectType.FRONT -> side
            DetectType.SIDE -> if (useCase.isInformationOnBearerRequired) {
                back
            } else if (useCase.isRandomnessRequired) {
                randomness
            } else {
                null
            }

            DetectType.BACK -> if (useCase.isRandomnessRequired) {
                randomness
            } else {
                null
            }

            else -> null
        }
    }
}
