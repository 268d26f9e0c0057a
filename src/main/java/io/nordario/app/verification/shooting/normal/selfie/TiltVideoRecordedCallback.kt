/*
 * Receives the finished tilt video. It stores the file on the view model before setting the
 * tilt-complete state, so code reacting to the state can already read the file.
 */
package io.nordario.app.verification.shooting.normal.selfie

import java.io.File

/**
 * Tilt動画撮影の録画コールバック
 */
internal class TiltVideoRecordedCallback(private val fragment: ShootingNormalCameraSelfieFragment) : (File) -> Unit {

    override fun invoke(video: File) {
        fragment.viewModel.livenessVideoFile = video
        fragment.viewModel.mutableRecordingState.value = SelfieRecordingState.DETECTING_FACES_TILT_COMPLETE
    }

}
