package io.nordario.app.verification.shooting.normal.selfie

import android.os.CountDownTimer

/**
 * Waits [millisInFuture] and then moves the view model's recording state to [nextState]
 * (READY_VOICE_DETECT waits 3 s before DETECTING_VOICE).
 */
internal class VoiceDetectTimer(
    private val viewModel: ShootingNormalSelfieViewModel,
    private val nextState: SelfieRecordingState,
    millisInFuture: Long,
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) = Unit

    override fun onFinish() {
        viewModel.mutableRecordingState.value = nextState
    }
}
