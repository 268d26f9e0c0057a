/*
 * Adapts ML Kit's success callback to a Kotlin lambda and passes the found faces on unchanged.
 */
package io.nordario.app.verification.shooting.detector.face

import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.face.Face

internal class FaceDetectSuccessListener(
    private val callback: (List<Face>) -> Unit
) : OnSuccessListener<List<Face>> {
    override fun onSuccess(result: List<Face>) {
        callback(result)
    }
}
