package com.jallelor.sdk.scanstate

import android.content.Context
import com.jallelor.sdk.analysis.FaceAnalyzer
import com.jallelor.sdk.assurance.AssuranceType
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.contract.LightingDetectorContract
import com.jallelor.sdk.frame.FrameSource
import com.jallelor.sdk.frame.LightingEvent
import com.jallelor.sdk.scanner.FaceScanner
import com.jallelor.sdk.scanner.ScannerContainer
import com.jallelor.sdk.sensors.SensorSampler
import com.jallelor.sdk.state.StateHub
import com.jallelor.sdk.utils.BaseCoroutineScope
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Holds the capture's face scan: once the claim and the camera are known it builds the scan the
 * claim asks for, and hands it the camera's frames, skipping as many after each as the scan says
 * and dropping those that come while it has its limit of frames in hand.
 */
internal class ScannerContainerImpl(
    private val context: Context,
    private val options: NetworkConfig,
    private val hub: StateHub,
    private val lightingDetector: LightingDetectorContract,
    private val faceDetector: FaceAnalyzer,
    private val sensorSampler: SensorSampler,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : BaseCoroutineScope(defaultDispatcher), ScannerContainer {

    @Volatile
    var scanner: FaceScanner? = null
        private set

    private val inHand = AtomicInteger()
    private var skipped = 0

    init {
        launch {
            val (claim, camera) = hub.faceState.filterNotNull().combine(hub.frameSource.filterNotNull()) { c, f -> c to f }.first()
            scanner = scannerFor(claim, camera)
            hub.lightingEvents.filterNotNull().collect { feed(it) }
        }
    }

    private fun feed(frame: LightingEvent) {
        val scanner = scanner ?: return
        if (skipped < scanner.frameSkip) {
            skipped++
            return
        }
        skipped = 0
        if (inHand.get() >= scanner.getFrameLimit()) return
        inHand.incrementAndGet()
        launch {
            try {
                scanner.onNewFrame(frame)
            } finally {
                inHand.decrementAndGet()
            }
        }
    }

    private fun scannerFor(claim: ClaimResponse, camera: FrameSource): FaceScanner = when (claim.assuranceType) {
        AssuranceType.GPA -> GpaScannerImpl(
            context, options, camera, claim, lightingDetector, faceDetector,
            hub.frameEvents.nonNull(), hub.errorState, hub.visibilityEvents.nonNull(), hub.distanceEvents.nonNull(),
            hub.positionEvents.nonNull(), hub.overlayBox, hub.targetBox, hub.sessionEvents.nonNull(), hub.frameCount,
            hub.deviceOrientation, hub.completionEvents.nonNull(), hub.stateEvents.nonNull(), hub.frameEvents.nonNull(),
            hub.frameBitmap, hub.statusMessage.nonNull(), hub.faceFeatures, defaultDispatcher,
        )
        AssuranceType.LIVENESS -> LAScannerImpl(
            context, camera, claim, faceDetector, hub.progressState.nonNull(), hub.pitchEvents.nonNull(), hub.previewSize,
            hub.captureResult, hub.pitchEvents2.nonNull(), hub.motionEvents.nonNull(), hub.analysisSize,
            hub.deviceOrientation, hub.sensorOrientation, hub.completionEvents.nonNull(), hub.stateEvents.nonNull(),
            hub.frameEvents.nonNull(), hub.frameCount, hub.frameBitmap, hub.faceFeatures, sensorSampler, defaultDispatcher,
        )
    }

    override fun doStop() {
        scanner?.stop()
        super.doStop()
    }
}

/**
 * The hub's flows take null (to clear them); a part that only ever sends values takes the same flow
 * typed without it.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.nonNull(): T = this as T
