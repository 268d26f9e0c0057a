package io.nordario.app.component.nfc

import android.content.Intent

/**
 * The listeners of an [OnNewIntentListenable]: each intent goes to every registered listener, in
 * registration order; a listener registered twice hears it once.
 */
class OnNewIntentListenerManager {
    private val listeners = LinkedHashSet<OnNewIntentListener>()

    fun register(listener: OnNewIntentListener) {
        listeners.add(listener)
    }

    fun unregister(listener: OnNewIntentListener) {
        listeners.remove(listener)
    }

    fun clear() {
        listeners.clear()
    }

    fun sendEvent(intent: Intent) {
        // A copy, so a listener may unregister itself while the intent is delivered.
        listeners.toList().forEach { it.onNewIntent(intent) }
    }
}
