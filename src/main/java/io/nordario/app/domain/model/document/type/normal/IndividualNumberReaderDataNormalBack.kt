/*
 * Back of the individual number card, shot once in normal mode for the individual number document
 * process. All four page slots return a BACK page, and video recording is off. next is null, so a
 * single page ends shooting, and requireMyNumber is always true. isConfirmImmediately is true only
 * when three conditions all hold: the submission needs the number, the selected type is the
 * individual number card, and the previous process was ID document shooting. A null previous
 * process therefore gives false.
 */
package io.nordario.app.domain.model.document.type.normal

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingNormalData
import io.nordario.app.domain.model.document.shooting.IdDocumentShootingPage
import io.nordario.app.domain.usecase.ProcessManagementUseCase

/**
 * マイナンバーカード裏面（番号取得、通常モード）。裏面を1枚撮影する。
 */
class IndividualNumberReaderDataNormalBack : IdDocumentShootingNormalData(
    IdDocumentType.IndividualNumberCard,
    VerificationSubmission.Process.ProcessType.NORDARIO_INDIVIDUAL_NUMBER_DOCUMENT_SHOOTING
) {
    /**
     * Even front is a BACK page, so whichever slot is used, only the back side is shot.
     */
    override val front: IndividualNumberBackPageNormal
        get() = IndividualNumberBackPageNormal(DetectType.BACK)

    override val side: IndividualNumberBackPageNormal
        get() = IndividualNumberBackPageNormal(DetectType.BACK)

    override val back: IndividualNumberBackPageNormal
        get() = IndividualNumberBackPageNormal(DetectType.BACK)

    override val randomness: IndividualNumberBackPageNormal
        get() = IndividualNumberBackPageNormal(DetectType.BACK)

    /**
     * Fixed off for this data.
     */
    override val recordVideo: Boolean = false

    /**
     * Never null; the image object is built from imageFileList even when that list is empty.
     */
    override fun choiceImage(useCase: ProcessManagementUseCase): ShootingImage =
        ShootingImage.IndividualNumberDocumentShootingImage.FrontBackShootingImage(imageFileList)

    /**
     * 直前の本人確認書類撮影でマイナンバーカードを撮影済みなら、保存した裏面ですぐに確認する。
     * カードをこのプロセスで選んだときは、裏面をここで撮影する。
     */
    override fun isConfirmImmediately(useCase: ProcessManagementUseCase): Boolean =
        useCase.isMyNumberRequired && useCase.getSelectedIdDocumentType() == IdDocumentType.IndividualNumberCard &&
            useCase.preProcess()?.isIdDocumentShooting == true

    /**
     * Shooting ends after the single back page.
     */
    override fun next(useCase: ProcessManagementUseCase): IdDocumentShootingPage<*>? = null

    override fun requireMyNumber(): Boolean = true
}
