/*
 * Collects the two photos of the notification card, keyed by side. Pages go FRONT and then BACK,
 * and putImage files each photo under the current page's side. choiceImage submits only once both
 * sides exist. Because photos are keyed by side, a retake overwrites the earlier photo instead of
 * adding another.
 */
package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.document.CameraLensFacing
import io.nordario.app.domain.model.document.CardData
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import java.io.File

/**
 * 通知カード（番号取得）。表面、裏面の順に撮影する。
 */
class NotificationCardReaderData : CardData<NotificationCardPage>(
    VerificationSubmission.Process.ProcessType.NORDARIO_INDIVIDUAL_NUMBER_DOCUMENT_SHOOTING,
    CameraLensFacing.LENS_FACING_BACK,
    IdDocumentType.IndividualNumberNotificationCard
) {
    /**
     * LinkedHashMap keeps insertion order, so imageFileList follows the order in which sides were
     * first shot, and a retake keeps its old position.
     */
    private val imageMap = LinkedHashMap<DetectType, File>()

    init {
        cardData = NotificationCardPage(DetectType.FRONT)
    }

    override val imageFileList: List<File>
        get() = imageMap.values.toList()

    /**
     * Null before any page is set or while the current side has not been shot.
     */
    override val currentImage: File?
        get() = imageMap[cardData?.detectType]

    /**
     * 表面と裏面が揃ったときだけ提出する画像を返す。
     */
    override fun choiceImage(useCase: ProcessManagementUseCase): ShootingImage? {
        val front = imageMap[DetectType.FRONT] ?: return null
        val back = imageMap[DetectType.BACK] ?: return null
        // The list is always front then back, whatever order the map holds.
        return ShootingImage.IndividualNumberDocumentShootingImage.FrontBackShootingImage(listOf(front, back))
    }

    override fun init() {
        super.init()
        // Set after super.init() so that a restart begins again at the front.
        cardData = NotificationCardPage(DetectType.FRONT)
    }

    override fun putImage(file: File) {
        // With no current page, the elvis operator returns before anything is stored.
        imageMap[cardData?.detectType ?: return] = file
    }

    override fun next(useCase: ProcessManagementUseCase): NotificationCardPage? =
        when (cardData?.detectType) {
            // From FRONT the next page is BACK. From BACK, or with no page at all, the result is
            // null, which ends shooting.
            DetectType.FRONT -> NotificationCardPage(DetectType.BACK)
            else -> null
        }

    override fun clearImages() {
        // The current page is left unchanged.
        imageMap.clear()
    }
}
