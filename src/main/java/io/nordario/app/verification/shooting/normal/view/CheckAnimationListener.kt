/*
 * Handles the end of a CheckAnimationContainer fade: it removes the faded image, then runs the
 * optional callback only if the container's view-tree lifecycle owner is RESUMED. Repeat, cancel
 * and start events do nothing.
 */
package io.nordario.app.verification.shooting.normal.view

import android.animation.Animator
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner

class CheckAnimationListener(
    private val container: CheckAnimationContainer,
    private val view: AppCompatImageView,
    private val function: (() -> Unit)?
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        container.removeView(view)

        // With no lifecycle owner found, state is null and the callback is skipped.
        val state = container.findViewTreeLifecycleOwner()?.lifecycle?.currentState
        if (state == Lifecycle.State.RESUMED) {
            function?.invoke()
        }
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
