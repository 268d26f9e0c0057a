/*
 * Ends the side-to-back turn. When the back face's animator finishes, it hides the front OK mark
 * and runs the callback, but only if the layout's lifecycle owner is resumed.
 */
package io.nordario.app.verification.shooting.normal.frontback.view

import android.animation.Animator
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * アニメーション終了時にコールバックを呼ぶ Animator.AnimatorListener の実装クラスです
 */
internal class SideFlipEndListener(private val layout: ShootingNormalFlipAnimationLayout, val callback: (() -> Unit)?) : Animator.AnimatorListener {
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
        // Hidden before the check, so the mark is gone even when the screen is not resumed and the
        // callback is skipped.
        layout.frontOkView.visibility = View.GONE
        val life = layout.findViewTreeLifecycleOwner()
        val state = life?.lifecycle?.currentState
        if(state == Lifecycle.State.RESUMED) {
            callback?.invoke()
        }
    }
}
