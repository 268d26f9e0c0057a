/*
 * Shows a one-second fading check or failure icon over the layout's only child, which serves as a
 * frame, then clears it. onFinishInflate stores that child, so it must have run before
 * showCheckIcon. Each call adds a new image view, centres it on the frame with a ConstraintSet,
 * and fades it from its current alpha to 0. When the fade ends, CheckAnimationListener removes the
 * image and may run the caller's callback.
 */
package io.nordario.app.verification.shooting.normal.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import io.nordario.app.verification.DrawableResourceIds

class CheckAnimationContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Set only in onFinishInflate; as a lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var frameView: View

    fun showCheckIcon(
        status: StatusAnimationContainer.Status = StatusAnimationContainer.Status.GOOD,
        function: (() -> Unit)? = null,
    ) {
        val frameView = frameView
        AppCompatImageView(context).apply imageView@{
            // ConstraintSet refers to views by id, so each new image needs a unique id, even when
            // several calls overlap.
            id = View.generateViewId()
            val drawableId = when (status) {
                StatusAnimationContainer.Status.GOOD -> DrawableResourceIds.ic_check
                StatusAnimationContainer.Status.FAILED -> DrawableResourceIds.ic_failed
            }
            setImageResource(drawableId)

            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            addView(this)

            // Cloning first keeps the constraints the layout already has. Connecting both opposite
            // pairs of sides to the frame centres the image on it.
            ConstraintSet().also {
                it.clone(this@CheckAnimationContainer)
                it.connect(id, ConstraintSet.START, frameView.id, ConstraintSet.START)
                it.connect(id, ConstraintSet.END, frameView.id, ConstraintSet.END)
                it.connect(id, ConstraintSet.TOP, frameView.id, ConstraintSet.TOP)
                it.connect(id, ConstraintSet.BOTTOM, frameView.id, ConstraintSet.BOTTOM)
            }.applyTo(this@CheckAnimationContainer)

            // Only the end of the fade triggers removal, so each call's image stays in the layout
            // for the full second.
            ObjectAnimator.ofFloat(this, View.ALPHA, 0.0f).apply {
                duration = 1000
                addListener(CheckAnimationListener(this@CheckAnimationContainer, this@imageView, function))
                start()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        val children = children.firstOrNull()
        // Rejects an empty layout and one with two or more children.
        if (children == null || 1 < childCount) {
            throw IllegalStateException()
        } else {
            frameView = children
        }
    }
}
