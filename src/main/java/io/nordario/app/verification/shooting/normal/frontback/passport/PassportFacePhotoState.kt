package io.nordario.app.verification.shooting.normal.frontback.passport

import android.graphics.Bitmap

/**
 * パスポート撮影画像の状態を表すクラス。
 *
 * @param bitmap 撮影画像
 */
class PassportFacePhotoState(
    bitmap: Bitmap,
) : CapturedBitmap(bitmap)
