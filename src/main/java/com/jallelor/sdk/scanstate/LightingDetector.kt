/*
 * Connects camera frames to a lighting analyzer that is rebuilt from the latest camera SDK and
 * claim response. Construction starts two coroutines. One recreates the delegate whenever both
 * non-null flows have values and either changes. The other routes incoming lighting events to
 * whichever delegate is current. The analyzer requests photos and exposure locking through a
 * listener that emits camera actions. Frame analysis, status, score and last frame all give null
 * until a delegate exists. The light level comes from the legacy controller, which is started at
 * the end of init and stopped in doStop.
 */
package com.jallelor.sdk.scanstate

import android.content.Context
import android.graphics.Bitmap
import com.jallelor.sdk.analysis.AnalysisResult
import com.jallelor.sdk.cameray.CameraSdk
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.model.CameraAction
import com.jallelor.sdk.model.ErrorEvent as LightingAction
import com.jallelor.sdk.contract.LightingDetectorContract
import com.jallelor.sdk.profile.DeviceProfile
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.legacy.LegacyCameraController
import com.jallelor.sdk.profile.DeviceProfileAdapter
import com.jallelor.sdk.sampling.LightingAnalysisException
import com.jallelor.sdk.sampling.LightingAnalyzer
import com.jallelor.sdk.sampling.LightingAnalyzer.LightingAnalyzerListener
import com.jallelor.sdk.sampling.LightingAnalyzerImpl
import com.jallelor.sdk.utils.BaseCoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

internal class LightingDetector(
    private val context: Context,
    private val claimResponse: StateFlow<ClaimResponse?>,
    private val cameraActions: MutableSharedFlow<CameraAction>,
    private val cameraSDK: StateFlow<CameraSdk?>,
    private val lightingActions: SharedFlow<LightingAction>,
    private val deviceProfile: DeviceProfile,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : BaseCoroutineScope(defaultDispatcher), LightingDetectorContract {

    private val legacyController = LegacyCameraController(context)
    /**
     * Stays null until both flows have produced a value. Lighting events that arrive before then
     * are dropped by the safe calls below, and each rebuild discards the previous analyzer's
     * state.
     */
    private var delegate: LightingAnalyzer? = null

    /**
     * Each callback launches a coroutine in this scope because emit suspends while the shared flow
     * cannot accept the value, and these callbacks are plain functions.
     */
    private val legacyListener = object : LightingAnalyzerListener {
        override fun takePhotoAndLockExposure() {
            launch { cameraActions.emit(CameraAction.TakePhotoEvent) }
        }

        override fun setExposureLocked(locked: Boolean) {
            launch { cameraActions.emit(CameraAction.ExposureEvent(locked)) }
        }
    }

    init {
        // Rebuild the analyzer whenever both the camera and the claim response are available
        launch {
            // combine waits until both filtered flows have emitted once, then fires on every later
            // emission from either. The combined value is ignored because updateDetector reads the
            // current values itself.
            cameraSDK.filterNotNull().combine(claimResponse.filterNotNull()) { it1, it2 -> }.collect {
                updateDetector()
            }
        }
        // Forward lighting actions to the current analyzer
        launch {
            lightingActions.collect { event: LightingAction ->
                when (event) {
                    is LightingAction.LightingLowEvent -> delegate?.onLightingLow(event.value)
                    is LightingAction.LightingHighEvent -> delegate?.onLightingHigh(event.value)
                    is LightingAction.LightingErrorEvent -> delegate?.onLightingError(event.value)
                }
            }
        }
        legacyController.start()
    }

    private fun updateDetector() {
        // Reads the flows' current values. If either is null, the early return leaves the existing
        // delegate in place.
        val cameraSdk = cameraSDK.value ?: return
        val response = claimResponse.value ?: return
        delegate = LightingAnalyzerImpl(
            context,
            cameraSdk,
            response.lightingSettings(),
            legacyListener,
            deviceProfile = DeviceProfileAdapter(deviceProfile)
        )
    }

    override fun handleCoroutineException(
        coroutineContext: CoroutineContext,
        throwable: Throwable
    ) {
        // tryEmit is used because this handler cannot suspend. If the flow would have to wait, the
        // error event is dropped and only the base handling runs.
        cameraActions.tryEmit(CameraAction.ErrorEvent(throwable))
        super.handleCoroutineException(coroutineContext, throwable)
    }

    @Throws(LightingAnalysisException::class)
    override fun analyzeFrame(bitmap: Bitmap, feature: FaceFeature?): AnalysisResult? {
        // Gives null, not an exception, while no delegate exists. A LightingAnalysisException
        // thrown by the analyzer passes through to the caller.
        return delegate?.analyzeFrame(bitmap, feature)
    }

    override val status: String?
        get() = delegate?.status

    override val score: Double?
        get() = delegate?.score

    override val lightLevel: Float
        get() = legacyController.getLightLevel()

    override val lastFrame: Bitmap?
        get() = delegate?.lastFrame

    override fun doStop() {
        // Stops the controller started in init before the base class runs its own stop.
        legacyController.stop()
        super.doStop()
    }
}
