/*
 * Passes speech recognizer callbacks into the selfie view model. Partial results update the live
 * detection text. A final result is compared with the expected phrase: a match advances the
 * recording state, and a mismatch, timeout or no-match resets it to a retry. Any other error shows
 * a failure message instead.
 */
package io.nordario.app.verification.shooting.normal.selfie

import android.app.Application
import android.os.Bundle
import android.speech.SpeechRecognizer
import io.nordario.app.library.common.timber.Timber
import io.nordario.app.verification.R.string as StringResources
import io.nordario.app.verification.shooting.common.helper.RecognitionListenerBase
import java.util.Locale

class SpeechRecognitionListener(
    private val viewModel: ShootingNormalSelfieViewModel,
    private val application: Application
) : RecognitionListenerBase() {
    override fun onError(error: Int) {
        super.onError(error)
        when(error) {
            // A timeout or no-match is handled like a wrong answer. The detection text is cleared,
            // the prompt is reset to its fixed text, the recognizer is cancelled and the state
            // moves to VOICE_DETECT_RETRY.
            SpeechRecognizer.ERROR_SPEECH_TIMEOUT, SpeechRecognizer.ERROR_NO_MATCH -> {
                viewModel.mutableDetectionState.value = ""
                viewModel.mutableSpeechText.value = "これから出てくる文字を読み上げます"
                viewModel.speechRecognizer?.cancel()
                viewModel.mutableRecordingState.value =
                    SelfieRecordingState.VOICE_DETECT_RETRY
            }
            else -> {
                // The recording state is left unchanged here; only the message is set and the
                // recognizer cancelled.
                viewModel.mutableFaceMessage.value = application.getString(StringResources.nordario__common_popupDescription_failedStartRecognition)
                viewModel.speechRecognizer?.cancel()
            }
        }
    }

    override fun onPartialResults(partialResults: Bundle?) {
        super.onPartialResults(partialResults)
        viewModel.mutableDetectionState.apply {
            // A null bundle returns without touching the state. A bundle without a result list
            // sets the detection value to null.
            val extractSpeechText = (partialResults ?: return)
                .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                ?.joinToString("")
                ?.lowercase(Locale.getDefault())
            Timber.d("onPartialResults extractSpeechText=$extractSpeechText")
            value =
                extractSpeechText
        }
    }

    override fun onResults(results: Bundle?) {
        super.onResults(results)
        // All candidates are joined with no separator and lowercased, so ["Hello"] gives "hello".
        // A null bundle or list returns early.
        val extractSpeechText = results
            ?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
            ?.joinToString("")
            ?.lowercase(Locale.getDefault()) ?: return
        Timber.d("onResults extractSpeechText=$extractSpeechText")
        viewModel.mutableDetectionState.value =
            extractSpeechText
        // Both sides are lowercased with the default locale, then compared exactly with no
        // trimming. A null expected text never matches.
        val speechText = viewModel.mutableSpeechText.value?.lowercase(Locale.getDefault())
        if (speechText == extractSpeechText) {
            viewModel.mutableRecordingState.value = SelfieRecordingState.DETECT_VOICE_SENDING
        } else {
            viewModel.mutableDetectionState.value = ""
            viewModel.mutableSpeechText.value = "これから出てくる文字を読み上げます"
            viewModel.speechRecognizer?.cancel()
            viewModel.mutableRecordingState.value =
                SelfieRecordingState.VOICE_DETECT_RETRY
        }
    }
}
