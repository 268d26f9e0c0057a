/*
 * Runs ML Kit face detection on the base detector's current input image off the main thread and
 * suspends until ML Kit's task reports success or failure. An atomic flag allows only one
 * detection at a time, and an overlapping call returns an empty list instead of waiting. Each face
 * is wrapped together with the bitmap read when the call started. When a rotation is set, the
 * boxes are turned back to the unrotated frame using imageSize.
 */
package io.nordario.app.verification.shooting.detector.face

import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions

import io.nordario.app.verification.shooting.detector.BaseDetector
import io.nordario.app.verification.shooting.detector.base.RotationDirection

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ML KitのFaceDetectorを使用した顔検出器
 */
internal class MlKitFaceDetector : BaseDetector<Any>() {

    /**
     * Classification mode ALL makes smilingProbability available; landmarks and contours are not
     * computed.
     */
    private val options: FaceDetectorOptions by lazy {
        FaceDetectorOptions.Builder()
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
            .build()
    }

    /**
     * The client is created on its first use inside detect.
     */
    private val detector: FaceDetector by lazy {
        FaceDetection.getClient(options)
    }

    /**
     * Set while a request is in flight; the success callback or FaceDetectFailureListener clears
     * it.
     */
    val detectionRunning = AtomicBoolean(false)

    override suspend fun detect(): List<DetectedFace> {
        val image = inputImage ?: return emptyList()

        val results: List<DetectedFace> = withContext(Dispatchers.Default) {
            // 既に処理中の場合はスキップ（二重呼び出し防止）
            if (detectionRunning.get()) return@withContext emptyList()

            val currentBitmap = bitmap ?: return@withContext emptyList()
            // If two callers both saw false above, compareAndSet lets only one of them set the
            // flag, so only that one starts a request.
            if (!detectionRunning.compareAndSet(false, true)) return@withContext emptyList()
            suspendCoroutine<List<DetectedFace>> { continuation ->
                detector.process(image)
                    .addOnSuccessListener(FaceDetectSuccessListener { faces ->
                        continuation.resume(faces.map {
                            // -1 is used when ML Kit gives no trackingId; these options do not
                            // enable tracking.
                            DetectedFace(
                                faceId = it.trackingId ?: -1,
                                boundingBox = it.boundingBox,
                                tilt = it.headEulerAngleZ,
                                smilingProbability = it.smilingProbability,
                                mlKitFace = it,
                                bitmap = currentBitmap
                            )
                        })
                        detectionRunning.set(false)
                    })
                    .addOnFailureListener(FaceDetectFailureListener(continuation, this@MlKitFaceDetector))
            }
        }

        // 回転がある場合は逆回転を適用してプレビュー座標系に戻す
        val needsCorrection = rotation != RotationDirection.NONE
        return if (!needsCorrection) results else {
            // Only bounding boxes are mapped back using imageSize; the other fields are
            // copied as they are.
            val reverseRotation = rotation.reverse()
            // imageSize must be non-null whenever a rotation is set, or requireNotNull throws
            // here.
            results.map {
                DetectedFace(
                    faceId = it.faceId,
                    boundingBox = reverseRotation.applyTo(it.boundingBox, requireNotNull(imageSize)),
                    tilt = it.tilt,
                    smilingProbability = it.smilingProbability,
                    mlKitFace = it.mlKitFace,
                    bitmap = it.bitmap
                )
            }
        }
    }
}
