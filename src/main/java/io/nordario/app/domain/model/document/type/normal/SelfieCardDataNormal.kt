/*
 * Models the selfie step as a front-camera card with one SelfieCardPageNormal and at most one
 * captured file. putImage overwrites that file, choiceImage, currentImage and imageFileList read
 * it, and clearImages resets it to null. next returns null and moveNext does nothing, so no page
 * follows this one.
 */
package io.nordario.app.domain.model.document.type.normal

import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.model.document.CameraLensFacing
import io.nordario.app.domain.model.document.CardData
import io.nordario.app.domain.usecase.ProcessManagementUseCase

import java.io.File

/**
 * セルフィー
 */
class SelfieCardDataNormal : CardData<SelfieCardPageNormal>(
    VerificationSubmission.Process.ProcessType.NORDARIO_SELFIE_SHOOTING,
    CameraLensFacing.LENS_FACING_FRONT,
    null
), Normalable {

    /**
     * The single page is fixed here at construction and never replaced.
     */
    init {
        cardData = SelfieCardPageNormal()
    }

    private var image: File? = null

    override fun next(useCase: ProcessManagementUseCase): SelfieCardPageNormal? = null

    override fun moveNext(useCase: ProcessManagementUseCase) = Unit

    override fun choiceImage(useCase: ProcessManagementUseCase): ShootingImage? {
        return image?.let { ShootingImage.FaceShootingImage(it) }
    }

    override fun putImage(file: File) {
        image = file
    }

    override val currentImage: File? get() {
        return image
    }

    override val imageFileList: List<File>
        get() {
            // The copy to a local lets the null check smart-cast the mutable property; the result
            // is an empty list until a selfie is stored.
            val image = image
            return if (image != null) {
                listOf(image)
            } else {
                emptyList()
            }
        }

    override fun clearImages() {
        image = null
    }
}
