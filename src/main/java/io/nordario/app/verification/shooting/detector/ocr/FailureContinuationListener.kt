/*
 * Bridges a Play services task failure into a suspended coroutine by resuming its continuation
 * with the task's exception.
 */
package io.nordario.app.verification.shooting.detector.ocr

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class FailureContinuationListener(
    val continuation: Continuation<Any?>
) : OnFailureListener {
    override fun onFailure(e: Exception) = continuation.resumeWithException(e)
}
