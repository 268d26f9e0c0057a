/*
 * A ConstraintLayout that inflates a layout holding a Lottie animation inside a frame and sets
 * them up from XML attributes: an asset file name, a background colour resource and a repeat mode.
 * When the repeat mode equals LottieDrawable.RESTART, the animation loops forever. Each time the
 * animation ends, the listener calls the replaceable animationEnd hook. Playback is started
 * through play, and the file can be swapped later through setAnimation.
 */
package io.nordario.app.library.common.presentation.view

import android.animation.Animator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieDrawable
import io.nordario.app.library.common.R
import io.nordario.app.library.common.databinding.NordarioViewAnimationBinding

class AnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: NordarioViewAnimationBinding? = null

    /**
     * A replaceable hook called from onAnimationEnd; by default it does nothing.
     */
    var animationEnd: () -> Unit = {}

    init {
        initialize(context, attrs)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.nordario__view_animation, this, true)
        binding?.let { binding ->
            val ty = context.theme.obtainStyledAttributes(attrs, R.styleable.AnimationView, 0, 0)
            val fileName = ty.getString(R.styleable.AnimationView_fileName)
            val backgroundColor = ty.getResourceId(
                R.styleable.AnimationView_animation_backgroundColor, android.R.color.white)
            // Defaults to 0, which is not LottieDrawable.RESTART, so without the attribute no
            // infinite repeat count is set here.
            val repeatMode = ty.getInt(R.styleable.AnimationView_repeatMode, 0)
            // Recycled before the values are applied, because all of them have already been read
            // out.
            ty.recycle()

            binding.frame.setBackgroundColor(ContextCompat.getColor(context, backgroundColor))
            setAnimation(fileName)
            if (repeatMode == LottieDrawable.RESTART) {
                binding.animationView.setRepeatCount(LottieDrawable.INFINITE);
            }
            binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    animationEnd()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }
            })
        }
    }

    fun setAnimation(fileName: String?) {
        // A null or empty name is ignored and the current animation is kept; initialize passes
        // null when the fileName attribute is missing.
        if (!TextUtils.isEmpty(fileName)) {
            binding?.animationView?.setAnimation(fileName)
        }
    }

    fun play() {
        binding?.animationView?.playAnimation()
    }
}
