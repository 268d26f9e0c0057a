package io.nordario.app.domain.model.document.shooting

import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.model.VerificationSubmission.Process.ProcessType
import io.nordario.app.domain.model.document.CardData
import io.nordario.app.domain.model.document.ShootingData
import io.nordario.app.domain.usecase.ProcessManagementUseCase

/**
 * 在留カードICチップ読み取りのデータ。撮影済みの券面と、入力された在留カード番号を持つ。
 */
data class ResidenceCardIcChipReadingShootingData(
    val cardData: CardData<*>,
) : ShootingData {

    override val processType: ProcessType get() = cardData.processType

    override val idDocumentType: IdDocumentType? get() = cardData.idDocumentType

    /**
     * 在留カード番号（ICチップの暗証番号）
     */
    var residenceCardId: String? = null

    /**
     * 撮影済みの表面・裏面の画像。表面がなければ null。
     */
    fun getShootingImage(useCase: ProcessManagementUseCase): ShootingImage.FrontBackThicknessShootingImage? =
        cardData.choiceImage(useCase) as? ShootingImage.FrontBackThicknessShootingImage
}
