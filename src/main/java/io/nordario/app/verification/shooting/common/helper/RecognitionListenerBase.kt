/*
 * Every RecognitionListener callback here is a no-op returning Unit. A subclass overriding only,
 * say, onResults still satisfies the whole interface.
 */
package io.nordario.app.verification.shooting.common.helper

import android.os.Bundle
import android.speech.RecognitionListener

/**
 * A [RecognitionListener] that does nothing, so listeners override only the callbacks they need.
 */
open class RecognitionListenerBase : RecognitionListener {
    override fun onReadyForSpeech(params: Bundle?) = Unit
    override fun onBeginningOfSpeech() = Unit
    override fun onRmsChanged(rmsdB: Float) = Unit
    override fun onBufferReceived(buffer: ByteArray?) = Unit
    override fun onEndOfSpeech() = Unit
    /**
     * Recognition errors are ignored unless a subclass overrides this.
     */
    override fun onError(error: Int) = Unit
    override fun onResults(results: Bundle?) = Unit
    override fun onPartialResults(partialResults: Bundle?) = Unit
    override fun onEvent(eventType: Int, params: Bundle?) = Unit
}
