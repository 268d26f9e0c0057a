/*
 * Holds the images, frame corners, optional video and timings from one detection and turns them
 * into IdDocumentDetectedData for a given process, with the front image and frame point required.
 */
package io.nordario.app.domain.model

import io.nordario.app.library.common.timber.Timber
import java.io.File
import java.io.Serializable

/**
 * 検出結果
 *
 * @property imageMap         画像データ
 * @property framePoint       フレーム座標
 * @property video            ビデオファイル
 */
data class DetectedData(
    val imageMap: Map<DetectType, File>,
    val framePoint: DetectedFramePoint?,
    val video: File?,
    val detectedTime: DetectedTime
) : Serializable {
    /**
     * Throws IllegalStateException when the FRONT image or framePoint is null, while a missing
     * SIDE image just leaves thicknessImage null.
     */
    fun toIdDocumentDetectedData(
        processId: String,
        idDocumentType: IdDocumentType
    ): IdDocumentDetectedData {
        Timber.i("toIdDocumentDetectedData imageMap:$imageMap")
        return IdDocumentDetectedData(
            processId = processId,
            frontImages = listOf(imageMap[DetectType.FRONT] ?: throw IllegalStateException()),
            backImages = imageMap[DetectType.BACK]?.let {
                // For IndividualNumberCard a present BACK image still yields an empty backImages
                // list, as a missing BACK image does for any type.
                if (idDocumentType == IdDocumentType.IndividualNumberCard) {
                    // マイナンバーカードは裏面画像を使わない
                    null
                } else {
                    listOf(it)
                }
            }.orEmpty(),
            framePoint = framePoint ?: throw IllegalStateException(),
            thicknessImage = imageMap[DetectType.SIDE],
            video = video,
            detectedTime = detectedTime
        )
    }
}
