/*
 * Checks how SpeechRecognitionListener judges recognition results against the view model's prompt.
 * The results, taken together and compared without regard to case, must equal the whole prompt for
 * the state to move to sending. A partial result instead asks for a retry.
 */
package io.nordario.app.verification.shooting.normal.selfie

import android.app.Application
import android.os.Bundle
import android.speech.SpeechRecognizer
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpeechRecognitionListenerTest {
    /**
     * Builds a proxy for interface T that fails the test on any call, showing that this path never
     * touches the view model's other dependencies.
     */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> throw AssertionError(method.name) } as T

    /**
     * A new view model is built for each call, so no state carries over. The prompt is set and the
     * words are delivered as the recognizer's result list, then the resulting state is returned.
     */
    private fun heard(prompt: String, words: List<String>): SelfieRecordingState? {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = ShootingNormalSelfieViewModel(app, unused(), unused(), unused(), unused(), unused())
        viewModel.mutableSpeechText.value = prompt
        SpeechRecognitionListener(viewModel, app).onResults(
            Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, ArrayList(words)) }
        )
        return viewModel.recordingState.value
    }

    @Test
    fun onlyTheWholePromptIgnoringCaseSendsTheVoice() {
        // The pieces "apple " and "SKY" together give the prompt apart from case, so this result
        // moves the state to sending.
        assertEquals(SelfieRecordingState.DETECT_VOICE_SENDING, heard("Apple Sky", listOf("apple ", "SKY")))
        assertEquals(SelfieRecordingState.VOICE_DETECT_RETRY, heard("Apple Sky", listOf("apple")))
    }
}
