package io.nordario.app.verification.shooting.normal.frontback.passport

import android.graphics.Bitmap

/**
 * 本人ページ撮影の検出結果を表すデータクラス。
 *
 * @property isDetected 本人ページが検出されたかどうか
 * @property mrzBitmap MRZのビットマップ
 */
data class FacePhotoPageDetectionResult(
    val isDetected: Boolean,
    val mrzBitmap: Bitmap,
)
