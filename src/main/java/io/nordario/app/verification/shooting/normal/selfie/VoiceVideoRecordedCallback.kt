/*
 * Receives the finished voice video. It stores the file on the view model before setting the
 * voice-complete state, so code reacting to the state can already read the file.
 */
package io.nordario.app.verification.shooting.normal.selfie

import java.io.File

/**
 * Voice動画撮影の録画コールバック 
 */
internal class VoiceVideoRecordedCallback(private val fragment: ShootingNormalCameraSelfieFragment) : (File) -> Unit {
    
    override fun invoke(video: File) {
        fragment.viewModel.randomnessVideoFile = video
        fragment.viewModel.mutableRecordingState.value = SelfieRecordingState.DETECT_VOICE_COMPLETE
    }

}
