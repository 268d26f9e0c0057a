package io.nordario.app.verification.shooting.normal.frontback

import android.graphics.Bitmap

/**
 * 撮影ステップの状態に対応する [FrontBackBitmapHolder] を生成するファクトリ。
 */
object PhotoStateFactory {
    /**
     * 指定された撮影ステップ状態に応じて、対応する [FrontBackBitmapHolder] を返します。
     *
     * @param state 現在の撮影ステップを表す [FrontBackStepState]
     * @param bitmap 保持するビットマップ
     * @return 状態に対応した [FrontBackBitmapHolder]
     */
    fun createPhotoState(
        state: FrontBackStepState,
        bitmap: Bitmap,
    ): FrontBackBitmapHolder =
        when (state) {
            // This when has no else branch, so a new FrontBackStepState subtype will not compile
            // until it is mapped here.
            FrontBackStepThree ->
                ConfirmImageItem(bitmap)
            FrontBackStepTwo -> {
                FrontPhotoState(bitmap)
            }
            FrontBackStepOne -> ConfirmPhotoState(bitmap)
        }
}
