package io.nordario.app.verification.shooting.normal.selfie

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener

/**
 * Reads a text aloud with Android's TextToSpeech, one text at a time: a new text replaces the one
 * being read. [start]'s callback runs on the main thread once the text has been read, or at once
 * when the device cannot read it.
 */
internal object TTSHelper {
    private var engine: TextToSpeech? = null

    fun start(context: Context, text: String, onDone: () -> Unit) {
        engine?.shutdown()
        val main = Handler(Looper.getMainLooper())
        lateinit var tts: TextToSpeech
        val finish = Runnable {
            if (engine === tts) { tts.shutdown(); engine = null }
            onDone()
        }
        tts = TextToSpeech(context.applicationContext) { status ->
            if (status != TextToSpeech.SUCCESS) {
                main.post(finish)
                return@TextToSpeech
            }
            tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) = Unit
                override fun onDone(utteranceId: String?) { main.post(finish) }
                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String?) { main.post(finish) }
            })
            if (tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, text) != TextToSpeech.SUCCESS) main.post(finish)
        }
        engine = tts
    }
}
