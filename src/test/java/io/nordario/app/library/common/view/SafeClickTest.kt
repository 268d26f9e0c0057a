/*
 * Checks the filtering done by onSafeClick on a bare View bound to a lifecycle the test drives by
 * hand. Clicks are dropped while the owner is below RESUMED. Once resumed, a click within 100 ms
 * of the last accepted click is dropped, and one 100 ms later is accepted.
 */
package io.nordario.app.library.common.view

import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SafeClickTest {

    /**
     * A LifecycleOwner whose state the test sets directly through its registry. The state starts
     * at INITIALIZED.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun clicksWithin100msOfAnAcceptedOneAndClicksWhileNotResumedAreDropped() {
        var clicks = 0
        val view = View(RuntimeEnvironment.getApplication())
        view.onSafeClick(owner) { clicks++ }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(1))

        // STARTED is below RESUMED, so this click is dropped and the count stays 0.
        owner.registry.currentState = Lifecycle.State.STARTED
        view.performClick()
        assertEquals(0, clicks)

        owner.registry.currentState = Lifecycle.State.RESUMED
        view.performClick()
        // 99 ms after the accepted click, the next click is dropped and the count stays 1.
        looper.idleFor(Duration.ofMillis(99))
        view.performClick()
        assertEquals(1, clicks)

        // One more millisecond makes the gap 100 ms, and the following click is accepted, giving
        // 2.
        looper.idleFor(Duration.ofMillis(1))
        view.performClick()
        assertEquals(2, clicks)
    }
}
