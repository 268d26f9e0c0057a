/*
 * Waits for the back face's turn in the one-step flip to end, then runs the callback, but only
 * while the layout's view-tree lifecycle owner is resumed.
 */
package io.nordario.app.verification.shooting.normal.frontback.view

import android.animation.Animator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * アニメーション終了時にコールバックを呼ぶ Animator.AnimatorListener の実装クラスです
 */
internal class FlipBackEndListener(private val layout: ShootingNormalFlipAnimationLayout, val callback: (() -> Unit)?) : Animator.AnimatorListener {
    /**
     * アニメーションが開始されたときに呼び出されます
     */
    override fun onAnimationStart(animation: Animator) {
    }

    /**
     * アニメーションが繰り返されたときに呼び出されます
     */
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {
    }

    /**
     * アニメーションが終了されたときに呼び出されます
     */
    override fun onAnimationEnd(animation: Animator) {
        val life = layout.findViewTreeLifecycleOwner()
        val state = life?.lifecycle?.currentState
        // If no owner is found the state is null, so the callback is skipped, the same as when the
        // screen is paused or stopped.
        if(state == Lifecycle.State.RESUMED) {
             callback?.invoke()
        }
    }
}
