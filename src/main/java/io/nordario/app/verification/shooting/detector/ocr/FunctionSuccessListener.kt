/*
 * Adapts a one-argument Kotlin function into a task success listener that forwards each result.
 */
package io.nordario.app.verification.shooting.detector.ocr

import com.google.android.gms.tasks.OnSuccessListener

class FunctionSuccessListener(private val function: Function1<Any, Unit>) : OnSuccessListener<Any> {
    override fun onSuccess(result: Any): Unit = function(result)
}
