/*
 * Launches coroutines in the owner's lifecycleScope that run only while the lifecycle is at least
 * minActiveState, which defaults to STARTED.
 */
package io.nordario.app.library.common.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun LifecycleOwner.collectState(minActiveState: Lifecycle.State = Lifecycle.State.STARTED, block: suspend CoroutineScope.() -> Unit): Job
    = lifecycleScope.launch { repeatOnLifecycle(minActiveState) { block() } }

/**
 * Each time the owner re-enters STARTED a new collect begins, and it is cancelled when the owner
 * drops below.
 */
fun <T> Flow<T>.collectState(owner: LifecycleOwner, block: suspend (value: T) -> Unit): Job {
    val flow = this
    return owner.collectState { flow.collect { block(it) } }
}
