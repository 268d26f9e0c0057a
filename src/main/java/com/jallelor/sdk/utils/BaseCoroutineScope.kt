package com.jallelor.sdk.utils

import com.jallelor.sdk.impl.helpers.simpleClassName
import com.jallelor.sdk.logging.IPLog
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * A scope owned by one component: a failing child does not cancel its siblings, uncaught failures
 * go to [handleCoroutineException], and [stop] ends every coroutine the component started.
 */
abstract class BaseCoroutineScope(
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : CoroutineScope {

    val job = SupervisorJob()

    override val coroutineContext: CoroutineContext =
        job + dispatcher + CoroutineExceptionHandler { context, throwable ->
            handleCoroutineException(context, throwable)
        }

    open fun handleCoroutineException(coroutineContext: CoroutineContext, throwable: Throwable) {
        IPLog.e(simpleClassName(), "Uncaught coroutine failure", throwable)
    }

    /** Subclasses release their own resources first, then call super to cancel the scope. */
    open fun doStop() {
        cancel()
    }

    fun stop() {
        doStop()
    }
}
