/*
 * Passes an ML Kit detection failure to the suspended caller as an exception, then frees the
 * detector for the next call.
 */
package io.nordario.app.verification.shooting.detector.face

import com.google.android.gms.tasks.OnFailureListener

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class FaceDetectFailureListener(
    private val continuation: Continuation<List<DetectedFace>>,
    private val detector: MlKitFaceDetector
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        continuation.resumeWithException(e)
        // Until this flag is cleared, every detect call returns an empty list.
        detector.detectionRunning.set(false)
    }
}
