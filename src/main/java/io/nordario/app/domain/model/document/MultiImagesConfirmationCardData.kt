/*
 * Exposes the image files a confirmation screen shows together.
 */
package io.nordario.app.domain.model.document

import java.io.File

/**
 * 確認画面で複数の画像を並べる撮影データ
 */
interface MultiImagesConfirmationCardData {
    val currentConfirmationImagesList: List<File>
}
