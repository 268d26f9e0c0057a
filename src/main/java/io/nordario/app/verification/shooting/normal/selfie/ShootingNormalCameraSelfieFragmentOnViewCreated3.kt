/*
 * Drives the selfie screen from the recording state. Each SelfieRecordingState value sets the
 * layout through update(), and may also start or stop recording, play a status animation or start
 * a timer. The states run from face detection, through a tilt step that is recorded and then
 * stopped, and a voice step with a 3000 ms timer and speech recognition, to completion, where the
 * view model's complete() is launched. Recording starts and the tilt stop run in the view
 * lifecycle scope, so they are cancelled with the view. States not listed fall into an empty
 * branch and change nothing.
 */
package io.nordario.app.verification.shooting.normal.selfie

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import io.nordario.app.verification.shooting.normal.selfie.ShootingNormalCameraSelfieFragment.GuideMessageState
import io.nordario.app.verification.shooting.normal.selfie.ShootingNormalCameraSelfieFragment.ImageAreaState
import io.nordario.app.verification.shooting.normal.selfie.ShootingNormalCameraSelfieFragment.MessageAreaState
import io.nordario.app.verification.shooting.normal.selfie.ShootingNormalCameraSelfieFragment.RecState
import io.nordario.app.verification.shooting.normal.selfie.ShootingNormalCameraSelfieFragment.SpeechAreaState
import io.nordario.app.verification.shooting.normal.view.StatusAnimationContainer
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class ShootingNormalCameraSelfieFragmentOnViewCreated3(
    private val fragment: ShootingNormalCameraSelfieFragment,
) : (@ParameterName("state") SelfieRecordingState) -> Unit {
    override fun invoke(state: SelfieRecordingState) {
        // Every update() call passes all seven arguments, so each handled state names a value for
        // the rec indicator and for the message, speech, image and guide areas.
        when (state) {

            // This is face search, before any recording: in this handler, recording is first
            // started in DETECT_FACE_COMPLETE.
            SelfieRecordingState.DETECTING_FACE -> {
                fragment.update(
                    layout = fragment.binding,
                    recState = RecState.None,
                    messageAreaState = MessageAreaState.Layout1,
                    speechAreaState = SpeechAreaState.None,
                    imageAreaState = ImageAreaState.Rect,
                    guideMessageState = GuideMessageState.None,
                    faceDirection = null,
                )
            }

            // ステップ１のガイド表示
            SelfieRecordingState.DETECTING_FACES_TILT -> {
                // This is the only branch that passes a face direction. It is read from the view
                // model's faceDirectionPattern and is null when that pattern is null.
                fragment.update(
                    layout = fragment.binding,
                    recState = RecState.Rec,
                    messageAreaState = MessageAreaState.Layout2,
                    speechAreaState = SpeechAreaState.None,
                    imageAreaState = ImageAreaState.Tilt,
                    guideMessageState = GuideMessageState.Step1,
                    faceDirection = fragment.viewModel.faceDirectionPattern?.faceDirection,
                )
            }

            // When a face is found, this shows the GOOD check icon and status text and then starts
            // recording. ShowCompletedAnimationAction is given DETECTING_FACES_TILT as its state.
            SelfieRecordingState.DETECT_FACE_COMPLETE -> {
                fragment.update(
                    layout = fragment.binding,
                    recState = RecState.Rec,
                    messageAreaState = MessageAreaState.Layout1,
                    speechAreaState = SpeechAreaState.None,
                    imageAreaState = ImageAreaState.OK,
                    guideMessageState = GuideMessageState.None,
                    faceDirection = null,
                )
                val binding = fragment.binding
                // This is set after update(), so INVISIBLE is the last value written to
                // layoutControls in this branch. The other check-icon branches follow the same
                // order.
                binding.layoutControls.visibility = View.INVISIBLE
                binding.checkAnimation.showCheckIcon(StatusAnimationContainer.Status.GOOD)
                binding.statusAnimation.showStatusText(
                    StatusAnimationContainer.Status.GOOD,
                    ShowCompletedAnimationAction(SelfieRecordingState.DETECTING_FACES_TILT, binding),
                )
                // Runs in the view lifecycle scope, so it is cancelled if the view is destroyed
                // before it finishes, and this handler does not wait for it.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.startRecordingWhenStarted()
                }
            }

            SelfieRecordingState.DETECTING_FACES_TILT_SENDING -> {
                // Stops the tilt recording in the view lifecycle scope, so the handler returns
                // without waiting for it.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // The tilt stop passes TiltVideoRecordedCallback, and the voice stop passes
                    // VoiceVideoRecordedCallback. Apart from the scope each runs in, the two stops
                    // differ only in that callback.
                    fragment.stopRecordingAndNotify(TiltVideoRecordedCallback(fragment))
                }
            }
            // ステップ１完了
            SelfieRecordingState.DETECTING_FACES_TILT_COMPLETE -> {
                // Once the tilt step is done, the guide stays on Step1 while the image area shows
                // OK. The animation action is given READY_VOICE_DETECT.
                fragment.update(
                    layout = fragment.binding,
                    recState = RecState.None,
                    messageAreaState = MessageAreaState.Layout2,
                    speechAreaState = SpeechAreaState.None,
                    imageAreaState = ImageAreaState.OK,
                    guideMessageState = GuideMessageState.Step1,
                    faceDirection = null,
                )
                val binding = fragment.binding
                binding.layoutControls.visibility = View.INVISIBLE
                binding.checkAnimation.showCheckIcon(StatusAnimationContainer.Status.GOOD)
                binding.statusAnimation.showStatusText(
                    StatusAnimationContainer.Status.GOOD,
                    ShowCompletedAnimationAction(SelfieRecordingState.READY_VOICE_DETECT, binding),
                )
            }

            // 発話判定失敗
            SelfieRecordingState.VOICE_DETECT_RETRY -> {
                // A failed voice check uses the same layout arguments as READY_VOICE_DETECT but
                // shows the FAILED icon and text. Its animation action is also given
                // READY_VOICE_DETECT, the same state the tilt completion passes.
                fragment.update(
                    layout = fragment.binding,
                    recState = RecState.None,
                    messageAreaState = MessageAreaState.Layout2,
                    speechAreaState = SpeechAreaState.GuideLayout,
                    imageAreaState = ImageAreaState.Face,
                    guideMessageState = GuideMessageState.Step2,
                    faceDirection = null,
                )
                val binding = fragment.binding
                binding.layoutControls.visibility = View.INVISIBLE
                binding.checkAnimation.showCheckIcon(StatusAnimationContainer.Status.FAILED)
                binding.statusAnimation.showStatusText(
                    StatusAnimationContainer.Status.FAILED,
                    ShowCompletedAnimationAction(SelfieRecordingState.READY_VOICE_DETECT, binding),
                )
            }
            // ステップ２開始処理
            SelfieRecordingState.READY_VOICE_DETECT -> {
                fragment.update(
                    layout = fragment.binding,
                    recState = RecState.None,
                    messageAreaState = MessageAreaState.Layout2,
                    speechAreaState = SpeechAreaState.GuideLayout,
                    imageAreaState = ImageAreaState.Face,
                    guideMessageState = GuideMessageState.Step2,
                    faceDirection = null,
                )
                // The timer gets 3 * 1000L = 3000 ms and DETECTING_VOICE as nextState, and starts
                // at once. No reference to it is kept, so this handler cannot cancel it.
                VoiceDetectTimer(
                    viewModel = fragment.viewModel,
                    nextState = SelfieRecordingState.DETECTING_VOICE,
                    millisInFuture = 3 * 1000L,
                ).start()
            }
            // ステップ２開始
            SelfieRecordingState.DETECTING_VOICE -> {
                fragment.update(
                    layout = fragment.binding,
                    recState = RecState.Rec,
                    messageAreaState = MessageAreaState.Layout2,
                    speechAreaState = SpeechAreaState.VoiceLayout,
                    imageAreaState = ImageAreaState.Face,
                    guideMessageState = GuideMessageState.Step2,
                    faceDirection = null,
                )
                // Speech recognition is started directly on the view model, while recording is
                // started through a coroutine in the view lifecycle scope.
                fragment.viewModel.startSpeechRecognition()
                // 録画を開始する
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.startRecordingWhenStarted()
                }
            }

            SelfieRecordingState.DETECT_VOICE_SENDING -> {
                // Unlike the tilt stop, this one is wrapped in runBlocking, so invoke() does not
                // return until stopRecordingAndNotify has finished.
                runBlocking {
                    fragment.stopRecordingAndNotify(VoiceVideoRecordedCallback(fragment))
                }
            }

            // ステップ２完了
            SelfieRecordingState.DETECT_VOICE_COMPLETE -> {
                // Once the voice step is done, the message, speech and guide areas are all None,
                // and the animation action is given COMPLETE.
                fragment.update(
                    layout = fragment.binding,
                    recState = RecState.None,
                    messageAreaState = MessageAreaState.None,
                    speechAreaState = SpeechAreaState.None,
                    imageAreaState = ImageAreaState.Face,
                    guideMessageState = GuideMessageState.None,
                    faceDirection = null,
                )
                val binding = fragment.binding
                binding.layoutControls.visibility = View.INVISIBLE
                binding.checkAnimation.showCheckIcon(StatusAnimationContainer.Status.GOOD)
                binding.statusAnimation.showStatusText(
                    StatusAnimationContainer.Status.GOOD,
                    ShowCompletedAnimationAction(SelfieRecordingState.COMPLETE, binding),
                )
            }

            SelfieRecordingState.COMPLETE -> {
                // In the final state every area is None and faceDirection is null, which clears
                // the screen before completion.
                fragment.update(
                    layout = fragment.binding,
                    recState = RecState.None,
                    messageAreaState = MessageAreaState.None,
                    speechAreaState = SpeechAreaState.None,
                    imageAreaState = ImageAreaState.None,
                    guideMessageState = GuideMessageState.None,
                    faceDirection = null,
                )
                fragment.viewModel.let { vm ->
                    val faceImageFile = vm.faceImageFile
                        ?: throw IllegalStateException()
                    val livenessVideoFile = vm.livenessVideoFile
                        ?: throw IllegalStateException()
                    val voiceVideoFile = vm.randomnessVideoFile
                        ?: throw IllegalStateException()
                    // Loading is set synchronously, and then complete() runs in the view model
                    // scope, so it is not cancelled when this view is destroyed.
                    vm.mutableLoading.value = true
                    vm.viewModelScope.launch {
                        vm.complete()
                    }
                }
            }

            else -> {
            }
        }
    }
}
