/*
 * A single selfie taken with the front camera, with no document type. It has one page and one
 * image slot, so putImage replaces any earlier photo, next is always null and moveNext does
 * nothing. choiceImage yields a FaceShootingImage once a photo exists.
 */
package io.nordario.app.domain.model.document.type

import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.document.CameraLensFacing
import io.nordario.app.domain.model.document.CardData
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import java.io.File

/**
 * セルフィー（フォールバック）。内側カメラで1枚撮影する。
 */
class SelfieCardData : CardData<SelfieCardPage>(
    VerificationSubmission.Process.ProcessType.NORDARIO_SELFIE_SHOOTING,
    CameraLensFacing.LENS_FACING_FRONT,
    null
) {
    /**
     * Null until the selfie is shot and again after clearImages.
     */
    private var image: File? = null

    init {
        cardData = SelfieCardPage()
    }

    /**
     * Holds either no element or exactly one.
     */
    override val imageFileList: List<File>
        get() = listOfNotNull(image)

    override val currentImage: File?
        get() = image

    /**
     * Null while no selfie has been taken.
     */
    override fun choiceImage(useCase: ProcessManagementUseCase): ShootingImage? =
        image?.let { ShootingImage.FaceShootingImage(it) }

    override fun putImage(file: File) {
        image = file
    }

    override fun next(useCase: ProcessManagementUseCase): SelfieCardPage? = null

    /**
     * A no-op, so the page never moves.
     */
    override fun moveNext(useCase: ProcessManagementUseCase) = Unit

    override fun clearImages() {
        image = null
    }
}
