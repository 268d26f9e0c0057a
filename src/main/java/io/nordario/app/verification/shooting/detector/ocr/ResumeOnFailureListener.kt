/*
 * Resumes a waiting coroutine with the exception a failed Play services task reports, so the
 * suspended call throws it.
 */
package io.nordario.app.verification.shooting.detector.ocr

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class ResumeOnFailureListener(private val continuation: Continuation<Any>) : OnFailureListener {
    override fun onFailure(e: Exception)  {
        continuation.resumeWithException(e)
    }
}
