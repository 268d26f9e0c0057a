/*
 * Wraps a face detector built by the factory chosen for the given context and options, adding
 * throughput metrics. Construction launches a coroutine that publishes the detector's name on the
 * type flow. Each detectFace call runs under a mutex, so calls run one at a time. Each call starts
 * a meter frame, runs detection, then updates and resets the meter window and emits the meter's
 * data on the FPS flow.
 */
package com.jallelor.sdk.scanstate

import android.content.Context
import android.graphics.Bitmap
import com.jallelor.sdk.analysis.FaceAnalyzer
import com.jallelor.sdk.face.FaceDetector
import com.jallelor.sdk.face.getFaceDetectorFactory
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.impl.helpers.FpsMetricData
import com.jallelor.sdk.metrics.FacesPerSecondMeter
import com.jallelor.sdk.utils.BaseCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class FaceDetectorImpl(
    context: Context,
    captureOptions: NetworkConfig,
    faceDetectorType: MutableSharedFlow<String>,
    private val faceDetectorFPS: MutableSharedFlow<FpsMetricData>,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : BaseCoroutineScope(defaultDispatcher), FaceAnalyzer {

    private val facesPerSecondMeter = FacesPerSecondMeter()

    /**
     * Keeps the frame start, detection and metric emission of one call from interleaving with
     * another call's, since all calls share the single meter.
     */
    private val mutex = Mutex()
    private val faceDetector: FaceDetector =
        getFaceDetectorFactory(context, captureOptions).getFaceDetector(context)

    init {
        launch {
            faceDetectorType.emit(faceDetector.name)
        }
    }

    override suspend fun detectFace(bitmap: Bitmap): FaceFeature? = mutex.withLock {
        facesPerSecondMeter.startFrame()
        val face = faceDetector.detectFace(bitmap)
        emitFpsMetric()
        return@withLock face
    }

    private suspend fun emitFpsMetric() {
        facesPerSecondMeter.updateFps()
        facesPerSecondMeter.resetWindow()
        faceDetectorFPS.emit(facesPerSecondMeter.fpsMetricData)
    }

    override fun setOmega(omega: Double) {
        faceDetector.setOmega(omega)
    }
}
