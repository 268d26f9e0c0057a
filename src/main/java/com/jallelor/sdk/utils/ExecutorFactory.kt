/*
 * Creates one-thread executors whose daemon threads are named after a prefix and run at a chosen
 * Java thread priority.
 */
package com.jallelor.sdk.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Builds the capture's worker threads.
 */
object ExecutorFactory {

    enum class Priority(val threadPriority: Int) {
        LOW(Thread.MIN_PRIORITY),
        MEDIUM(Thread.NORM_PRIORITY),
        HIGH(Thread.MAX_PRIORITY),
    }

    enum class RejectPolicy {
        /** A task given while the thread is busy is dropped. */
        RUN_TASK_ONLY_IF_IDLE,
    }

    fun newSingleThreadExecutor(
        threadPrefix: String,
        priority: Priority = Priority.MEDIUM,
        rejectPolicy: RejectPolicy = RejectPolicy.RUN_TASK_ONLY_IF_IDLE,
    ): ExecutorService {
        val count = AtomicInteger()
        // Threads are named prefix-1, prefix-2 and so on, counted separately for each executor.
        val threads = ThreadFactory { task ->
            Thread(task, "$threadPrefix-${count.incrementAndGet()}").apply {
                this.priority = priority.threadPriority
                isDaemon = true
            }
        }
        return when (rejectPolicy) {
            // The pool has one thread, and a SynchronousQueue holds no tasks. A task given while
            // the thread is busy can neither wait in the queue nor get a second thread, so
            // DiscardPolicy drops it without an exception, and a Future returned by submit for it
            // never completes.
            RejectPolicy.RUN_TASK_ONLY_IF_IDLE -> ThreadPoolExecutor(
                1, 1, 0L, TimeUnit.MILLISECONDS, SynchronousQueue(), threads, ThreadPoolExecutor.DiscardPolicy()
            )
        }
    }
}
