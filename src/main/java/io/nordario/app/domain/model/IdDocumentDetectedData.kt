package io.nordario.app.domain.model

import java.io.File

/**
 * 身分証撮影の送信データ
 */
data class IdDocumentDetectedData(
    val processId: String,
    val frontImages: List<File>,
    val backImages: List<File>,
    val framePoint: DetectedFramePoint,
    val thicknessImage: File?,
    val video: File?,
    val detectedTime: DetectedTime,
)
