/*
 * Holds the photos of a document shot as a chosen number of pages, one File per page index, and
 * moves through pages that the subclass builds with page(index). cardData is set to page 0 on
 * construction and again by init(). putImage stores the photo at the current page's index, and
 * next hands out the following page until numberOfPhotos is reached. imageFileList returns a new
 * list built with toList(), so callers cannot change the stored images through it.
 */
package io.nordario.app.domain.model.document.shooting

import io.nordario.app.domain.model.IdDocumentType
import io.nordario.app.domain.model.VerificationSubmission.Process.ProcessType
import io.nordario.app.domain.model.document.CameraLensFacing
import io.nordario.app.domain.model.document.CardData
import io.nordario.app.domain.model.document.MultiImagesConfirmationCardData
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import java.io.File

/**
 * 枚数を選んで撮影する書類のデータ。
 * [numberOfPhotos] 枚のページを順に撮影する。
 */
abstract class CountNumberShootingData(
    processType: ProcessType,
    idDocumentType: IdDocumentType?,
) : CardData<CountNumberPage<*>>(processType, CameraLensFacing.LENS_FACING_BACK, idDocumentType),
    MultiImagesConfirmationCardData {

    /**
     * 撮影する枚数
     */
    var numberOfPhotos: Int = 1

    /**
     * Position i holds the photo of page i, but only while pages are shot in order from 0, because
     * putImage appends whenever the index is past the end.
     */
    private val images = mutableListOf<File>()

    init {
        cardData = page(0)
    }

    /**
     * [index] 枚目のページ
     */
    abstract fun page(index: Int): CountNumberPage<*>

    override val imageFileList: List<File>
        get() = images.toList()

    /**
     * Null when there is no current page or that page has no photo yet; getOrNull returns null
     * instead of throwing when the index is out of range.
     */
    override val currentImage: File?
        get() = cardData?.index?.let { images.getOrNull(it) }

    override val currentConfirmationImagesList: List<File>
        get() = imageFileList

    override fun init() {
        super.init()
        // Page 0 is set after super.init(), so whatever the base reset does, shooting starts again
        // from the first page.
        cardData = page(0)
    }

    /**
     * 現在のページの画像を置く。撮り直しなら置き換える。
     */
    override fun putImage(file: File) {
        // With no current page, nothing is stored.
        val index = cardData?.index ?: return
        // An index inside the list replaces a retake, and any other index appends. For example,
        // with two photos stored, index 1 replaces the second photo and index 2 adds a third.
        if (index < images.size) {
            images[index] = file
        } else {
            images.add(file)
        }
    }

    override fun next(useCase: ProcessManagementUseCase): CountNumberPage<*>? {
        val index = cardData?.index ?: return null
        // With numberOfPhotos = 3, page 0 leads to page 1, page 1 leads to page 2, and page 2
        // gives null, which ends shooting. With the default of 1, page 0 is already the last page.
        return if (index + 1 < numberOfPhotos) page(index + 1) else null
    }

    override fun clearImages() {
        // Only the images are dropped; the current page and numberOfPhotos are kept.
        images.clear()
    }
}
