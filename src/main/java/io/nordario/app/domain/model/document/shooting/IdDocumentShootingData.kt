/*
 * Holds the images captured in an ID document shooting flow and steps through its front, side and
 * back pages. The current page is kept in cardData. putImage stores a file under that page's
 * detect type in imageMap, and moveNext replaces cardData with the page that next() picks. The
 * insertion order of imageMap decides the order of imageFileList. choiceImage needs a front image
 * and treats back and side as optional.
 */
package io.nordario.app.domain.model.document.shooting

import io.nordario.app.domain.model.DetectType
import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.model.VerificationSubmission.Process.ProcessType
import io.nordario.app.domain.model.document.CameraLensFacing
import io.nordario.app.domain.model.document.CardData
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.library.common.timber.Timber
import java.io.File

/**
 * 身分証書類の撮影結果
 */
abstract class IdDocumentShootingData(
    idDocumentType: IdDocumentType,
    processType: ProcessType = ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING
) : CardData<IdDocumentShootingPage<*>>(
    processType,
    CameraLensFacing.LENS_FACING_BACK,
    idDocumentType
) {
    open val isFrontOnly: Boolean = false
    val imageMap = LinkedHashMap<DetectType, File>()

    /**
     * Starts on the front page; init() repeats this assignment after super.init().
     */
    init {
        cardData = front
    }

    abstract val front: IdDocumentShootingPage<*>
    abstract val back: IdDocumentShootingPage<*>
    abstract val side: IdDocumentShootingPage<*>

    override val imageFileList: List<File>
        get() = imageMap.values.toList()

    val type: IdDocumentType get() {
        return idDocumentType ?: throw IllegalArgumentException(
            "idDocumentTypeがnullです。" +
                    "IdDocumentShootingNormalDataではidDocumentTypeが必要です。"
        )
    }

    override val currentImage: File?
        get() = imageMap[cardData?.detectType]

    override fun choiceImage(useCase: ProcessManagementUseCase): ShootingImage? {
        // Returns null until a front image exists; back and side may be null in the result.
        val front = imageMap[DetectType.FRONT] ?: return null
        val back = imageMap[DetectType.BACK]
        val side = imageMap[DetectType.SIDE]
        return ShootingImage.FrontBackThicknessShootingImage(front, back, side)
    }

    override fun init() {
        super.init()
        cardData = front
    }

    override fun moveNext(useCase: ProcessManagementUseCase) {
        cardData = next(useCase)
    }

    override fun putImage(file: File) {
        Timber.i("putImage detectType:${cardData?.detectType}")
        // With no current page nothing is stored; a second image for the same detect type replaces
        // the first and keeps its original position in the map.
        imageMap[cardData?.detectType ?: return] = file
    }

    /**
     * 次の身分証書類データを返す
     */
    override fun next(useCase: ProcessManagementUseCase): IdDocumentShootingPage<*>? {
        // Front goes to side when thickness is required and to back otherwise, and side always
        // goes to back. Back, randomness or no page yields null, which ends the sequence. Example:
        // with thickness required the order is FRONT, SIDE, BACK.
        return when (cardData?.detectType) {
            DetectType.FRONT -> if (useCase.isThicknessRequired) side else back
            DetectType.SIDE -> back
            else -> null
        }
    }

    override fun clearImages() {
        imageMap.clear()
    }
}
