/*
 * Tracks shooting for a document page by page. cardData holds the current page, moveNext replaces
 * it with the result of next, and null means no page is left. Subclasses define the page order,
 * image storage and the choice of images to submit, and init wipes images through clearImages.
 * Temporary saving, immediate confirmation and the my-number requirement all default to false.
 */
package io.nordario.app.domain.model.document

import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.ShootingImage
import io.nordario.app.domain.model.VerificationSubmission.Process.ProcessType
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import java.io.File

/**
 * ページ単位で撮影する書類のデータ
 *
 * @param P ページの型
 */
abstract class CardData<P : Page<*>>(
    override val processType: ProcessType,
    val cameraLensFacing: CameraLensFacing,
    override val idDocumentType: IdDocumentType?,
) : ShootingData {

    /**
     * 現在撮影中のページ。最後のページの後は null。
     */
    var cardData: P? = null

    /**
     * 手書きする文字のパターン（フォールバック撮影）。撮影開始時にサーバーから受け取る。
     */
    var writableTextPattern: String? = null

    open val imageFileList: List<File> = emptyList()

    open val currentImage: File? = null

    /**
     * 提出する画像を選ぶ。必要な画像が揃っていなければ null。
     */
    abstract fun choiceImage(useCase: ProcessManagementUseCase): ShootingImage?

    /**
     * 撮影をやり直す。画像を消す。
     */
    open fun init() {
        clearImages()
    }

    /**
     * 次のページへ進む
     */
    open fun moveNext(useCase: ProcessManagementUseCase) {
        // The use case is handed through so subclasses can consult it when picking the following
        // page. Once next returns null, cardData stays null until it is assigned again.
        cardData = next(useCase)
    }

    abstract fun putImage(file: File)

    /**
     * 次のページ。最後のページなら null。
     */
    abstract fun next(useCase: ProcessManagementUseCase): P?

    abstract fun clearImages()

    /**
     * 撮影後すぐに確認画面へ進むかどうか
     */
    open fun isConfirmImmediately(useCase: ProcessManagementUseCase): Boolean = false

    /**
     * マイナンバーの提出が必要な書類かどうか
     */
    open fun requireMyNumber(): Boolean = false

    override fun shouldSaveImageFile(useCase: ProcessManagementUseCase): Boolean = false
}
