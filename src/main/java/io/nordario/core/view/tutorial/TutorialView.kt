/*
 * A ConstraintLayout that inflates the tutorial layout into itself and fills it from a
 * ShootingData value. Setting shootingData asks the injected TutorialFactory for a tutorial, binds
 * it as the controller and, when one exists, shows and plays its animation. Button clicks pass
 * through onSafeClick to buttonClickListener.
 */
package io.nordario.core.view.tutorial

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import io.nordario.app.domain.model.document.ShootingData
import io.nordario.app.library.common.view.onSafeClick
import io.nordario.core.databinding.TutorialViewBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TutorialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), KoinComponent {

    private val tutorialGenerator: TutorialFactory by inject()

    private val binding = TutorialViewBinding.inflate(LayoutInflater.from(context), this).also {
        // The context must be a LifecycleOwner, or this cast throws during construction.
        val owner = context as LifecycleOwner
        it.lifecycleOwner = owner
        it.actionButton.onSafeClick(owner) {
            // The listener is read at click time, so one set later still works; while it is null,
            // clicks do nothing.
            buttonClickListener?.onClick(this)
        }
    }

    var buttonClickListener: OnClickListener? = null

    var shootingData: ShootingData? = null
        set(value) {
            // A null value skips the factory and gives a null tutorial.
            val tutorial = tutorialGenerator.run { value?.let { createTutorial(it) } }
            binding.setController(tutorial)
            if (tutorial != null) {
                binding.animationView.apply {
                    visibility = VISIBLE
                    setAnimation(tutorial.animationPath)
                    play()
                }
            }
            // The backing field is stored only after the binding is updated.
            field = value
        }
}
