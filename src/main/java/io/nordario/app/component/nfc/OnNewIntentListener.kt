package io.nordario.app.component.nfc

import android.content.Intent

/**
 * Receives the intents an activity gets through onNewIntent (NFC tag discoveries among them).
 */
fun interface OnNewIntentListener {
    fun onNewIntent(intent: Intent)
}
