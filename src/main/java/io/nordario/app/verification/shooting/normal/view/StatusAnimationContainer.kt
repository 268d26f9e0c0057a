/*
 * Shows a one-second fading "Good !!" or "Failed !!" label over the layout's only child, which
 * serves as a frame, then clears it. onFinishInflate stores that child, so it must have run before
 * showStatusText. Each call builds a bold 44sp text view, green for GOOD and red for FAILED. It
 * centres the view on the frame with a ConstraintSet and fades it to alpha 0. When the fade ends,
 * StatusAnimationListener removes the view and may run the callback.
 */
package io.nordario.app.verification.shooting.normal.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.children
import io.nordario.app.verification.R.color as ColorIds

class StatusAnimationContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Also chooses which icon CheckAnimationContainer shows.
     */
    enum class Status {
        GOOD,
        FAILED,
    }

    /**
     * Assigned once in onFinishInflate; as a lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var frameView: View

    fun showStatusText(
        status: Status,
        function: (() -> Unit)?,
    ) {
        val frameView = frameView
        AppCompatTextView(context).apply textView@{
            id = View.generateViewId()
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )

            text =
                when (status) {
                    Status.GOOD -> "Good !!"
                    Status.FAILED -> "Failed !!"
                }
            typeface = Typeface.DEFAULT_BOLD
            // With no unit given, the size is in sp, so 44 means 44sp.
            setTextSize(44f)

            val colorId =
                when (status) {
                    Status.GOOD -> ColorIds.nordario__green200
                    Status.FAILED -> ColorIds.nordario__red500
                }
            setTextColor(ContextCompat.getColor(context, colorId))
            addView(this@textView)

            // The clone keeps the existing constraints, and tying all four sides to the frame
            // centres the label on it. This needs the fresh id set above.
            ConstraintSet().also {
                it.clone(this@StatusAnimationContainer)
                it.connect(id, ConstraintSet.START, frameView.id, ConstraintSet.START)
                it.connect(id, ConstraintSet.END, frameView.id, ConstraintSet.END)
                it.connect(id, ConstraintSet.TOP, frameView.id, ConstraintSet.TOP)
                it.connect(id, ConstraintSet.BOTTOM, frameView.id, ConstraintSet.BOTTOM)
            }.applyTo(this@StatusAnimationContainer)

            // Fades from the current alpha, normally 1, to 0 over 1000 ms.
            ObjectAnimator.ofFloat(this, View.ALPHA, 0.0f).apply {
                duration = 1000
                addListener(StatusAnimationListener(this@StatusAnimationContainer, this@textView, function))
                start()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        val children = children.firstOrNull()
        // Throws unless exactly one child was inflated.
        if (children == null || 1 < childCount) {
            throw IllegalStateException()
        } else {
            frameView = children
        }
    }
}
