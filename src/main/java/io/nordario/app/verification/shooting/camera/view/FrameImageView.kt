/*
 * Cycles an ImageView through drawables loaded from an array resource, one frame per second, and
 * offers a scale pulse, a green tint and haptic feedback. setFrameImage clears the frames,
 * increments loopGeneration and starts moveLoopAnimation through collectState on the view tree's
 * lifecycle owner. A loop exits once the frames are empty or the generation it captured is no
 * longer current, so each new call retires the previous loop. Without an attached lifecycle owner,
 * the frames are loaded but no loop starts.
 */
package io.nordario.app.verification.shooting.camera.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import androidx.annotation.ArrayRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.getDrawableOrThrow
import androidx.lifecycle.findViewTreeLifecycleOwner

import io.nordario.app.library.common.extension.collectState
import io.nordario.app.verification.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 複数枚の画像からフレームアニメーションを実行できるImageView
 */
open class FrameImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private val frames: MutableList<Drawable> = mutableListOf()

    // 表示する画像番号
    private var frameIndex = 0

    // setFrameImage の呼び出しごとに進む番号。古いループはこれが変わると終了する
    private var loopGeneration = 0

    /**
     * フレームアニメーションを設定する。
     * 表示したくない場合は null を設定する
     */
    @Suppress("MagicNumber")
    fun setFrameImage(@ArrayRes arrayResId: Int?) {
        // The reset runs before the null check, so null also stops any running loop. The frame
        // shown last stays on screen, because no image is cleared here.
        frameIndex = 0
        frames.clear()
        // Incrementing this makes every earlier loop fail its generation check on its next pass.
        val generation = ++loopGeneration
        if (arrayResId == null) {
            return
        }
        // A TypedArray must be recycled after use; getDrawableOrThrow fails on an entry that is
        // not a drawable.
        val array: TypedArray = resources.obtainTypedArray(arrayResId)
        for (i in 0 until array.length()) {
            frames.add(array.getDrawableOrThrow(i))
        }
        array.recycle()
        findViewTreeLifecycleOwner()?.collectState {
            // Skips starting a loop if setFrameImage has been called again since this block was
            // registered.
            if (generation == loopGeneration) moveLoopAnimation(this@FrameImageView)
        }
    }

    private suspend fun moveLoopAnimation(view: FrameImageView) {
        // Captured once, so a later setFrameImage call ends this loop within one frame interval.
        val generation = view.loopGeneration
        while (true) {
            if (view.frames.isEmpty() || generation != view.loopGeneration) return
            val drawable = view.frames.getOrNull(view.frameIndex) ?: continue

            // UI変更なので、Main で実行
            withContext(Dispatchers.Main) {
                view.setImageDrawable(drawable)
            }

            // 最後の画像まで進んだら先頭に戻す
            view.frameIndex = view.frameIndex + 1
            // Wraps the index back to the start. With three frames, the index runs 0, 1, 2, 0 and
            // so on.
            if (view.frameIndex == view.frames.size) {
                view.frameIndex = 0
            }

            // アニメーションを制御
            delay(1000L)
        }
    }

    /**
     * The mark's animation when its place is captured: it swells and settles back (300 ms).
     */
    fun playAnimation() {
        startAnimation(
            ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                duration = 150L
                // One 150 ms grow to 1.2x about the centre, followed by one reversed repeat, gives
                // the 300 ms pulse.
                repeatCount = 1
                repeatMode = Animation.REVERSE
            }
        )
    }

    /**
     * Shows the frame as accepted, the way the SDK marks a detected card: drawn in its OK green.
     */
    fun setImageDrawableSDK() {
        // SRC_IN paints every opaque pixel green and keeps its alpha. The filter stays until
        // cleared, so frames set later by the loop are tinted as well.
        setColorFilter(ContextCompat.getColor(context, R.color.nordario__green500), PorterDuff.Mode.SRC_IN)
    }

    /**
     * OSに対してバイブレーションフィードバックを実行させる。
     */
    fun triggerHaptic() {
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }
}
