/*
 * Supplementary documents shot as numberOfPhotos pages, with no fixed document type. All pages are
 * submitted together as one SubDocumentShootingImage. For example, after choosing 3 pages,
 * choiceImage stays null at 2 photos and returns the list at 3.
 */
package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.document.shooting.CountNumberPage
import io.nordario.app.domain.model.document.shooting.CountNumberShootingData
import io.nordario.app.domain.usecase.ProcessManagementUseCase

/**
 * 補助書類。選んだ枚数を撮影する。
 */
class SubDocumentReaderData : CountNumberShootingData(
    VerificationSubmission.Process.ProcessType.NORDARIO_SUPPLEMENTAL_DOCUMENT_SHOOTING,
    null
) {
    /**
     * Used for page 0 at construction and by next for every following page.
     */
    override fun page(index: Int): CountNumberPage<*> = SubDocumentReaderPage(index)

    /**
     * 選んだ枚数がすべて揃ったときだけ提出する画像を返す。
     */
    override fun choiceImage(useCase: ProcessManagementUseCase): ShootingImage? =
        imageFileList.takeIf { it.isNotEmpty() && it.size >= numberOfPhotos }
            ?.let { ShootingImage.SubDocumentShootingImage(it) }
}
