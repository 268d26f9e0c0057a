/*
 * Checks that the manager delivers each intent to every registered listener once, and that
 * unregister and clear stop delivery.
 */
package io.nordario.app.component.nfc

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnNewIntentListenerManagerTest {
    @Test
    fun intentsReachRegisteredListenersOnceUntilUnregistered() {
        val heard = mutableListOf<String>()
        val manager = OnNewIntentListenerManager()
        val first = OnNewIntentListener { heard += "first:" + it.action }
        manager.register(first)
        // A second register of the same listener adds no second delivery, since "first:a" appears
        // only once.
        manager.register(first)
        manager.register { heard += "second:" + it.action }
        manager.sendEvent(Intent("a"))
        // After this only the lambda listener hears "b".
        manager.unregister(first)
        manager.sendEvent(Intent("b"))
        // After clear no listener hears "c".
        manager.clear()
        manager.sendEvent(Intent("c"))
        assertEquals(listOf("first:a", "second:a", "second:b"), heard)
    }
}
