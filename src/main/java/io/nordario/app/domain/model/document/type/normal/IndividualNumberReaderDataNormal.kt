/*
 * Runs the individual number card shooting sequence. Getters build a fresh page per DetectType,
 * next picks the following page from the current cardData and the use case flags, and
 * shouldSaveImageFile decides whether the current page's image is kept.
 */
package io.nordario.app.domain.model.document.type.normal

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingNormalData
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingPage
import io.nordario.app.domain.usecase.ProcessManagementUseCase

class IndividualNumberReaderDataNormal : IdDocumentShootingNormalData(
    type = IdDocumentType.IndividualNumberCard,
) {
    override val front: IndividualNumberReaderDataPageNormal
        get() = IndividualNumberReaderDataPageNormal(DetectType.FRONT)

    override val side: IndividualNumberReaderDataPageNormal
        get() = IndividualNumberReaderDataPageNormal(DetectType.SIDE)

    override val back: IndividualNumberReaderDataPageNormal
        get() = IndividualNumberReaderDataPageNormal(DetectType.BACK)

    override val randomness: IndividualNumberReaderDataPageNormal
        get() = IndividualNumberReaderDataPageNormal(DetectType.RANDOMNESS)

    /**
     * Order is FRONT, then SIDE, then BACK only when isMyNumberRequired, then RANDOMNESS only when
     * isRandomnessRequired; null ends the sequence. For example, isMyNumberRequired false and
     * isRandomnessRequired true gives FRONT, SIDE, RANDOMNESS, then null.
     */
    override fun next(useCase: ProcessManagementUseCase): IdDocumentShootingPage<*>? {
        // A cardData that is not a page gives a null detectType, which falls to else and ends the
        // sequence.
        val readerData = cardData as? IdDocumentShootingPage<*>
        return when (readerData?.detectType) {
            DetectType.FRONT -> side
            DetectType.SIDE -> if (useCase.isMyNumberRequired) {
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

    override var recordVideo: Boolean = false
        private set

    /**
     * True only when isMyNumberRequired holds and the current page is BACK; FRONT, SIDE and
     * RANDOMNESS images are not saved by this rule.
     */
    override fun shouldSaveImageFile(useCase: ProcessManagementUseCase): Boolean {
        return if (useCase.isMyNumberRequired) {
            (cardData as? IdDocumentShootingPage<*>)?.detectType == DetectType.BACK
        } else {
            false
        }
    }
}
