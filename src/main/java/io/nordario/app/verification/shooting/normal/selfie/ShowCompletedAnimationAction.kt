package io.nordario.app.verification.shooting.normal.selfie

import android.view.View
import io.nordario.app.verification.databinding.ShootingNormalSelfieBinding

/**
 * Runs after the completed animation: shows the controls again unless recording is complete,
 * then moves the recording state on.
 */
internal class ShowCompletedAnimationAction(
    private val nextState: SelfieRecordingState?,
    private val binding: ShootingNormalSelfieBinding,
) : () -> Unit {
    override fun invoke() {
        // Controls stay hidden only for COMPLETE; a null next state still shows them.
        if (nextState != SelfieRecordingState.COMPLETE) {
            binding.layoutControls.visibility = View.VISIBLE
        }
        // A null state, or a binding without a view model, leaves the recording state unchanged.
        nextState?.let { state ->
            binding.viewModel?.mutableRecordingState?.value = state
        }
    }
}
