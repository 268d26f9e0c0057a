/*
 * Forwards a Play services task's success result, untyped, to the given function.
 */
package io.nordario.app.verification.shooting.detector.ocr

import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallbackListener(
    val function: (Any?) -> Unit
) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) = function(result)
}
