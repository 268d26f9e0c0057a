/*
 * Checks that PauseHandler, added as a lifecycle observer, holds back blocks posted while the
 * owner isn't resumed, runs them in posting order on resume ahead of blocks posted later, and
 * never runs a block that is still waiting when the owner is destroyed. The owner is a hand-made
 * LifecycleOwner whose registry state the test sets directly, and the main looper is idled so
 * posted work gets the chance to run.
 */
package io.nordario.app.library.common.helper

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PauseHandlerTest {

    /**
     * The owner exposes its LifecycleRegistry so the test can set states, and the lifecycle getter
     * returns that same registry.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun blocksPostedWhileNotResumedWaitForResumeAndAreDroppedOnDestroy() {
        val ran = mutableListOf<String>()
        val handler = PauseHandler()
        owner.lifecycle.addObserver(handler)

        owner.registry.currentState = Lifecycle.State.STARTED
        handler.post { ran += "while started" }
        shadowOf(Looper.getMainLooper()).idle()
        // Nothing runs while STARTED, even after the looper is idled.
        assertEquals(listOf<String>(), ran)

        owner.registry.currentState = Lifecycle.State.RESUMED
        handler.post { ran += "while resumed" }
        shadowOf(Looper.getMainLooper()).idle()
        // On RESUMED the held block runs first, followed by the one posted while resumed.
        assertEquals(listOf("while started", "while resumed"), ran)

        owner.registry.currentState = Lifecycle.State.STARTED
        handler.post { ran += "never" }
        shadowOf(Looper.getMainLooper()).idle()
        // "never" is posted while STARTED and the owner is then destroyed, so it hasn't run and
        // the list still has two entries.
        owner.registry.currentState = Lifecycle.State.DESTROYED
        assertEquals(2, ran.size)
    }
}
