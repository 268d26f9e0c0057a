package com.jallelor.sdk

import android.content.Context
import android.hardware.Sensor
import android.util.Base64
import com.jallelor.sdk.core.InternalOptions
import com.jallelor.sdk.model.OverlayEvent
import com.jallelor.sdk.payload.ClientStartRequest
import com.jallelor.sdk.presentation.ActivityLauncher
import com.jallelor.sdk.profile.DeviceProfile
import com.jallelor.sdk.scanstate.CameraImpl
import com.jallelor.sdk.scanstate.CameraOptions
import com.jallelor.sdk.scanstate.CameraSessionViewModel
import com.jallelor.sdk.scanstate.CaptureStateHolder
import com.jallelor.sdk.scanstate.DeviceSensors
import com.jallelor.sdk.scanstate.EncoderImpl
import com.jallelor.sdk.scanstate.FaceDetectorImpl
import com.jallelor.sdk.scanstate.KeyStoreSigner
import com.jallelor.sdk.scanstate.LightingDetector
import com.jallelor.sdk.scanstate.NetworkConfig
import com.jallelor.sdk.scanstate.ScannerContainerImpl
import com.jallelor.sdk.scanstate.SensorSamplerImpl
import com.jallelor.sdk.scanstate.SensorTypes
import com.jallelor.sdk.scanstate.StreamerImpl
import com.jallelor.sdk.scanstate.nonNull
import com.jallelor.sdk.session.ActiveSession
import com.jallelor.sdk.session.FpsReporter
import com.jallelor.sdk.session.Session
import com.jallelor.sdk.session.SessionManager
import com.jallelor.sdk.state.BiometricScannerUseCase
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The capture SDK's entry. [createSession] starts a capture: it connects to the capture server at
 * `url`, and once the server's claim arrives the capture screen opens (ActivityLauncher) and scans
 * the face; every state of the capture, down to the server's verdict, comes in [sessionState].
 */
object JalleLor {

    /** The latest capture with the latest state it reported. */
    val sessionState: StateFlow<JalleLorSessionState?>
        get() = SessionManager.sessionState

    /**
     * Starts a capture for [token] against the capture server at [url] (ws:// or wss://). While a
     * capture is active, or in multi-window mode, the session returned is an error session.
     */
    suspend fun createSession(context: Context, url: String, token: String, options: NetworkConfig): Session? =
        SessionManager.createSession(context, token) { assemble(context.applicationContext, url, token, options) }

    /** Builds a capture's parts, joins them through one hub and registers the screen's view of them. */
    private fun assemble(context: Context, url: String, token: String, options: NetworkConfig): Session {
        val hub = CaptureStateHolder(MutableStateFlow(JalleLorState.Processing(0.0, "")))
        hub.deviceOrientation.value = options.cameraSettings.orientation
        hub.sensorOrientation.value = options.cameraSettings.orientation
        hub.captureSession.value = SensorTypes(setOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE))
        val deviceProfile = DeviceProfile()
        val signer = KeyStoreSigner(context)
        val camera = CameraImpl(
            context, hub.frameSource.nonNull(), hub.previewSize.nonNull(), hub.sessionEvents.nonNull(),
            hub.pitchEvents.nonNull(), hub.lightingEvents.nonNull(), hub.overlayBox, hub.cameraState.nonNull(),
            hub.textureFrames, hub.errorEvents.nonNull(), CameraOptions(), deviceProfile,
        )
        val encoder = EncoderImpl(
            context, hub.frameSource, hub.previewSize, hub.sessionConfig, hub.message, hub.stateEvents.nonNull(),
            hub.feedbackEvents.nonNull(), hub.qualityEvents.nonNull(), hub.landmarkBox,
        )
        val faceDetector = FaceDetectorImpl(context, options, hub.textEvents.nonNull(), hub.faceBox)
        val lightingDetector = LightingDetector(
            context, hub.faceState, hub.sessionEvents.nonNull(), hub.cameraState, hub.errorEvents.nonNull(), deviceProfile,
        )
        val sensorSampler = SensorSamplerImpl(
            DeviceSensors(context, hub.captureSession, hub.timeoutMillis, hub.resultEvents),
            hub.resultEvents.nonNull(), hub.timeoutMillis,
        )
        val scanners = ScannerContainerImpl(context, options, hub, lightingDetector, faceDetector, sensorSampler)
        val streamer = StreamerImpl(
            context, url, token, options.network, hub.frameEvents, hub.livenessEvents, hub.frameCount, hub.sessionConfig,
            FpsReporter(hub.overlayBox, hub.targetBox, hub.landmarkBox, hub.faceBox),
        )
        val useCase = BiometricScannerUseCase(
            context, hub, token, camera, encoder, signer, scanners, streamer,
            ClientStartRequest(InternalOptions(Base64.encodeToString(signer.publicKey.encoded, Base64.NO_WRAP))),
            ActivityLauncher(context, options, null), sensorSampler,
        )
        SessionManager.listener = CameraSessionViewModel(
            options.display, hub.textureFrames.nonNull(), hub.frameSource, hub.previewSize, hub.retryCount.nonNull(),
            hub.faceState, hub.deviceOrientation.nonNull(), hub.sensorOrientation.nonNull(), hub.targetBox.nonNull(),
            hub.analysisSize.nonNull(), hub.progressState, hub.errorState, hub.captureResult, hub.visibilityEvents.nonNull(),
            hub.distanceEvents.nonNull(), hub.positionEvents.nonNull(), hub.pitchEvents2.nonNull(), hub.motionEvents.nonNull(),
            hub.overlayEvents.nonNull(), hub.faceEvents.nonNull(), hub.statusMessage,
        )
        // The app's session reads the hub's state and cancels through the use case.
        var active = true
        val session = ActiveSession(UUID.randomUUID(), token, { hub.currentState.value }, { active }, { useCase.cancel() })
        useCase.launch {
            hub.currentState.collect { state ->
                SessionManager.sessionState.value = JalleLorSessionState(session, state)
                if (state.isFinal()) {
                    // The capture is over: the screen closes and every part stops.
                    active = false
                    SessionManager.listener = null
                    hub.overlayEvents.emit(OverlayEvent.Close)
                    useCase.stop()
                }
            }
        }
        streamer.start()
        return session
    }

    private fun JalleLorState.isFinal() =
        this is JalleLorState.Success || this is JalleLorState.Failure || this is JalleLorState.Error || this is JalleLorState.Cancelled
}
