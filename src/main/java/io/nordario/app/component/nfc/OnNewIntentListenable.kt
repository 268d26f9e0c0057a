package io.nordario.app.component.nfc

import androidx.appcompat.app.AppCompatActivity

/**
 * An activity that passes its new intents on to registered listeners, so an NFC reader can hear
 * of discovered cards.
 */
interface OnNewIntentListenable {
    val appCompatActivity: AppCompatActivity

    fun addOnNewIntentListener(listener: OnNewIntentListener)

    fun removeOnNewIntentListener(listener: OnNewIntentListener)
}
