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
            // FrontBackStepState is an open Java class, so a subtype not mapped here throws.
            FrontBackStepThree.INSTANCE ->
                ConfirmImageItem(bitmap)
            FrontBackStepTwo.INSTANCE -> {
                FrontPhotoState(bitmap)
            }
            FrontBackStepOne.INSTANCE -> ConfirmPhotoState(bitmap)
            else -> throw IllegalArgumentException("$state")
        }
}
