/*
 * Wraps the card photos already taken so that the residence card chip can be read. The process
 * type and document type are both taken from that card data at construction, and the front and
 * back images are fetched from it on demand. residenceCardId is declared in the class body, so
 * copy() and equals ignore it.
 */
package io.nordario.app.domain.model.document.shooting

import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.model.document.CardData
import io.nordario.app.domain.usecase.ProcessManagementUseCase

/**
 * 在留カードICチップ読み取りのデータ。撮影済みの券面と、入力された在留カード番号を持つ。
 * 読み取りは一度だけなので、次の状態はない。
 */
data class ResidenceCardIcChipReadingShootingData(
    val cardData: CardData<*>,
) : NfcShootingData(cardData.processType) {

    /**
     * Throws IllegalArgumentException during construction when the card data has no document type,
     * so the wrapped card data must carry one.
     */
    override val idDocumentType: IdDocumentType = cardData.idDocumentType
        ?: throw IllegalArgumentException("在留カードICチップ読み取りには IdDocumentType が必要です")

    /**
     * 在留カード番号（ICチップの暗証番号）
     */
    var residenceCardId: String? = null

    override fun nextShootingData(): ResidenceCardIcChipReadingShootingData? = null

    /**
     * 撮影済みの表面・裏面の画像。表面がなければ null。
     */
    fun getShootingImage(useCase: ProcessManagementUseCase): ShootingImage.FrontBackThicknessShootingImage? =
        cardData.choiceImage(useCase) as? ShootingImage.FrontBackThicknessShootingImage
}
