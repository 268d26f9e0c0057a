/*
 * Residence certificate shot as numberOfPhotos pages, each a ResidenceCertificatePage. All pages
 * go out together as one FrontBackShootingImage in page order. For example, after choosing 2
 * pages, choiceImage returns null with one photo and the two-file list with two. The isNotEmpty
 * check keeps an empty list from being submitted when numberOfPhotos is 0 or less.
 */
package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.document.shooting.CountNumberPage
import io.nordario.app.domain.model.document.shooting.CountNumberShootingData
import io.nordario.app.domain.usecase.ProcessManagementUseCase

/**
 * 住民票（番号取得）。選んだ枚数を撮影する。
 */
class ResidenceCertificateReaderData : CountNumberShootingData(
    VerificationSubmission.Process.ProcessType.NORDARIO_INDIVIDUAL_NUMBER_DOCUMENT_SHOOTING,
    IdDocumentType.ResidenceCertificate
) {
    /**
     * Called by the base constructor for page 0 and by next for each later page.
     */
    override fun page(index: Int): CountNumberPage<*> = ResidenceCertificatePage(index)

    /**
     * 選んだ枚数がすべて揃ったときだけ提出する画像を返す。
     */
    override fun choiceImage(useCase: ProcessManagementUseCase): ShootingImage? =
        imageFileList.takeIf { it.isNotEmpty() && it.size >= numberOfPhotos }
            ?.let { ShootingImage.IndividualNumberDocumentShootingImage.FrontBackShootingImage(it) }
}
