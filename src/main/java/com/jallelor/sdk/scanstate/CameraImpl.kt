/*
 * Drives a camera through a CameraProvider chosen at construction and turns its listener callbacks
 * into emissions on flows supplied by the caller. Frames, errors, EXIF data, exposure-lock changes
 * and readiness arrive through cameraListener and are re-emitted from coroutines in this scope.
 * Commands go the other way: they are collected from cameraActions and forwarded to the provider.
 * The renderer's texture flow drives the preview, since a non-null texture is stored and attached
 * while null stops the camera, and doStop hands texture release to the provider's stop call.
 */
package com.jallelor.sdk.scanstate

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.Size

import com.jallelor.sdk.core.exception.CameraException
import com.jallelor.sdk.logging.IPLog
import com.jallelor.sdk.utils.BaseCoroutineScope
import com.jallelor.sdk.impl.helpers.simpleClassName
import com.jallelor.sdk.impl.helpers.FpsMetricData
import com.jallelor.sdk.scanner.CameraSource
import com.jallelor.sdk.model.CameraAction
import com.jallelor.sdk.events.AlignmentEvent
import com.jallelor.sdk.model.ErrorEvent
import com.jallelor.sdk.frame.ExifData
import com.jallelor.sdk.frame.FrameSource
import com.jallelor.sdk.frame.LightingEvent
import com.jallelor.sdk.metrics.FacesPerSecondMeter
import com.jallelor.sdk.cameray.CameraSdk
import com.jallelor.sdk.cameray.CameraProvider
import com.jallelor.sdk.cameray.CameraType
import com.jallelor.sdk.cameray.CameraProviderImpl
import com.jallelor.sdk.profile.DeviceProfile
import com.jallelor.sdk.profile.DeviceProfileAdapter
import com.jallelor.sdk.device.isTablet

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collect

/**
 * Coroutine-based implementation of [CameraSource]. This wraps a [CameraProvider] that provides the
 * implementation of the camera API, and translates callbacks to a coroutine-based API where
 * appropriate.
 */
internal class CameraImpl(
    private val context: Context,
    private val cameraInfo: MutableStateFlow<FrameSource>,
    private val cameraPreviewSize: MutableStateFlow<Size>,
    private val cameraActions: SharedFlow<CameraAction>,
    private val cameraEvents: MutableSharedFlow<AlignmentEvent>,
    private val cameraFrames: MutableSharedFlow<LightingEvent>,
    private val cameraFPS: MutableStateFlow<FpsMetricData>,
    private val cameraSDK: MutableStateFlow<CameraSdk>,
    private val rendererTexture: SharedFlow<SurfaceTexture?>,
    private val lightingAction: MutableSharedFlow<ErrorEvent>,
    optionsCapture: CameraOptions,
    deviceProfile: DeviceProfile,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : BaseCoroutineScope(defaultDispatcher), CameraSource {

    /**
     * Latest texture from rendererTexture, kept only so releaseSurfaceTexture can free it.
     */
    private var surfaceTexture: SurfaceTexture? = null

    /**
     * Shared by onCameraStarted, which resets its window, and onFrame, which feeds it each frame.
     */
    private val fpsMeter = FacesPerSecondMeter()

    // Serialises frame handling in arrival order (the mutex grants the lock first come, first served).
    private val frameMutex = Mutex()

    /**
     * Passed to CameraProviderImpl in init, so all provider callbacks land here; each one launches
     * in this scope rather than blocking the caller's thread.
     */
    private val cameraListener = object : CameraProvider.Listener {

        override fun onCameraStarted() {
            fpsMeter.resetWindow()
        }

        override fun onWarning(warning: CameraProvider.Warning, e: Exception?) {
            IPLog.w(simpleClassName, warning.toString())
            e?.printStackTrace()
        }

        override fun onFrame(frame: LightingEvent?) {
            // UNDISPATCHED runs the coroutine on the callback's own thread up to its first
            // suspension, so the lock is requested in the order the callbacks arrive rather than
            // whenever a dispatcher gets to them.
            launch(start = CoroutineStart.UNDISPATCHED) { frameMutex.withLock {
                if (frame == null) {
                    // A null frame is reported as an error and skips the FPS update, so a corrupt
                    // frame never counts towards the rate.
                    cameraEvents.emit(AlignmentEvent.Error(CameraException(context, "Frame not available, perhaps corrupt")))
                } else {
                    fpsMeter.startFrame()
                    fpsMeter.updateFps()
                    // The FPS value is published before the frame itself, so collectors see the
                    // rate that includes this frame.
                    cameraFPS.emit(fpsMeter.fpsMetricData)
                    cameraFrames.emit(frame)
                }
            } }
        }

        // The preview size and the focal length, converted to Float, are emitted one after the
        // other from a single coroutine, so they keep that order.
        override fun onCameraReady(info: FrameSource, previewSize: Size) {
            launch {
                cameraPreviewSize.emit(previewSize)
                lightingAction.emit(ErrorEvent.LightingHighEvent(info.focalLength.toFloat()))
            }
        }

        override fun onNewExifData(newEXIFData: ExifData) {
            launch {
                lightingAction.emit(ErrorEvent.LightingLowEvent(newEXIFData))
            }
        }

        override fun onError(exception: Exception) {
            launch {
                cameraEvents.emit(AlignmentEvent.Error(CameraException(context, exception)))
            }
        }

        override fun onExposureLockChanged(b: Boolean) {
            launch {
                lightingAction.emit(ErrorEvent.LightingErrorEvent(b))
            }
        }
    }

    /**
     * Assigned once in init, after the provider has been chosen for this device and the preferred
     * camera types.
     */
    private val cameraProvider: CameraProvider

    init {
        launch {
            rendererTexture.collect { surface ->
                if (surface != null) {
                    // Stored first so that a later doStop releases this texture.
                    surfaceTexture = surface
                    setPreviewTexture(surface)
                } else {
                    // A null texture means the renderer no longer has a surface, so the camera is
                    // stopped rather than left running without a preview.
                    stop()
                }
            }
        }

        // Cameras to try, in order of preference
        val cameraTypes = if (optionsCapture.facing == CameraOptions.Facing.FRONT) {
            arrayOf(CameraType.FRONT)
        } else {
            // When the front camera is not requested, the external camera is tried first and the
            // back camera is the fallback.
            arrayOf(CameraType.EXTERNAL, CameraType.BACK)
        }

        // The spread array passes the camera types as varargs in the order they are preferred.
        cameraProvider = CameraProviderImpl(
            deviceProfile,
            cameraListener,
            DeviceProfileAdapter(deviceProfile),
            *cameraTypes
        ).getPreferredCamera(context, context.isTablet())

        // Publish the selected camera's SDK and info as state.
        cameraSDK.tryEmit(cameraProvider.cameraSdk)

        cameraInfo.tryEmit(cameraProvider.cameraInfo)

        // Actions are handled one at a time in arrival order, because collect waits for each block
        // to finish before it takes the next action.
        launch {
            cameraActions.collect { action ->

                if (action is CameraAction.ExposureEvent) {
                    cameraProvider.setExposure(action.exposure)
                } else if (action is CameraAction.ResetEvent) {
                    cameraProvider.reset()
                } else if (action is CameraAction.TakePhotoEvent) {
                    cameraProvider.takePhoto()
                } else if (action is CameraAction.ErrorEvent) {
                    // Pass upwards as a camera error event.
                    cameraEvents.emit(AlignmentEvent.Error(CameraException(context, action.error)))
                }
            }
        }
    }

    // Releases the preview SurfaceTexture, ignoring any failure
    private fun releaseSurfaceTexture() {
        try {
            surfaceTexture?.release()
            surfaceTexture = null
        } catch (e: Exception) {

        }
    }

    /**
     * Uncaught coroutine failures are first surfaced to listeners as camera errors, then passed to
     * the base handler.
     */
    override fun handleCoroutineException(coroutineContext: CoroutineContext, throwable: Throwable) {
        cameraEvents.tryEmit(AlignmentEvent.Error(CameraException(context, throwable)))
        super.handleCoroutineException(coroutineContext, throwable)
    }

    /**
     * Passes the renderer's SurfaceTexture to the camera for the preview.
     */
    private fun setPreviewTexture(texture: SurfaceTexture) = cameraProvider.setPreviewTexture(texture)

    /**
     * Stops the camera, then releases the preview texture.
     */
    override fun doStop() {
        // Release is passed as the stop callback, so the texture is freed by that callback rather
        // than straight away.
        cameraProvider.stop { releaseSurfaceTexture() }
        super.doStop()
    }
}
