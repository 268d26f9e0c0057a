/*
 * Runs a single pending timeout action after a fixed delay, and rescheduling replaces the earlier
 * action.
 */
package com.jallelor.sdk.streaming

import com.jallelor.sdk.utils.ExecutorFactory
import java.util.Timer
import java.util.TimerTask

class TimeoutScheduler(
    private val timeoutMillis: Long,
) {

    private val lock = Object()
    private val executor = ExecutorFactory.newSingleThreadExecutor(
        threadPrefix = "TimeoutProcessor",
        priority = ExecutorFactory.Priority.MEDIUM,
        rejectPolicy = ExecutorFactory.RejectPolicy.RUN_TASK_ONLY_IF_IDLE
    )

    private var timer: Timer? = null

    fun schedule(timeoutAction: () -> Unit) {
        synchronized(lock) {
            // Cancelling first means only the latest scheduled action can fire, and a cancelled
            // `Timer` cannot be reused, so a new one is created. Nesting on the lock is fine
            // because monitors are reentrant.
            cancel()
            timer = Timer()
            timer!!.schedule(object : TimerTask() {
                override fun run() {
                    // The action runs on the single-thread executor, not on the `Timer` thread.
                    executor.execute { timeoutAction() }
                }
            }, timeoutMillis)
        }
    }

    fun cancel() = synchronized(lock) {
        timer?.cancel()
        timer = null
    }

}
