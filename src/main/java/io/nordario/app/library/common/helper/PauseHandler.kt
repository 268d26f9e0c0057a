package io.nordario.app.library.common.helper

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs posted blocks on the main thread while the observed owner is resumed, and keeps those
 * posted while it is not until it resumes again, so that fragment transactions never run after
 * the state is saved. Blocks still waiting when the owner is destroyed are dropped.
 */
class PauseHandler : DefaultLifecycleObserver {

    private val handler = Handler(Looper.getMainLooper())

    private val pending = ArrayDeque<() -> Unit>()

    private var resumed = false

    fun post(block: () -> Unit) {
        handler.post {
            if (resumed) block() else pending.addLast(block)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        resumed = true
        while (resumed && pending.isNotEmpty()) {
            pending.removeFirst().invoke()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        resumed = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        pending.clear()
        owner.lifecycle.removeObserver(this)
    }
}
