/*
 * Exposes camera, renderer, claim, scan-state and event streams through SessionViewModelContract
 * by holding the flows a caller builds and passes in, with no logic of its own. Data moves only
 * through these shared flows: whoever created them emits, and holders of the contract collect.
 * Properties typed as MutableStateFlow or MutableSharedFlow also let contract holders push values
 * back, such as orientations, renderer size, FPS, scan phases and face events.
 */
package com.jallelor.sdk.scanstate

import android.graphics.SurfaceTexture
import android.util.Size
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.events.FaceEvent
import com.jallelor.sdk.model.CaptureResult2
import com.jallelor.sdk.model.DistanceEvent
import com.jallelor.sdk.model.ErrorState
import com.jallelor.sdk.model.MotionEvent
import com.jallelor.sdk.model.OverlayEvent
import com.jallelor.sdk.model.PitchEvent
import com.jallelor.sdk.model.PositionEvent
import com.jallelor.sdk.model.ProgressState
import com.jallelor.sdk.model.ScanPhase
import com.jallelor.sdk.ui.SessionViewModelContract
import com.jallelor.sdk.impl.helpers.FpsMetricData
import com.jallelor.sdk.frame.FrameSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Each property returns the same instance given to the constructor, so emissions from either side
 * reach all collectors. StateFlow properties hand new collectors their current value at once,
 * while SharedFlow replay depends on how the caller configured each flow.
 */
class CameraSessionViewModel(
    override val sessionOptionsUI: NetworkConfig.UiOptions,
    override val rendererTexture: MutableSharedFlow<SurfaceTexture>,
    override val cameraInfo: StateFlow<FrameSource?>,
    override val cameraPreviewSize: StateFlow<Size?>,
    override val rendererHeight: MutableSharedFlow<Int>,
    override val claimResponse: StateFlow<ClaimResponse?>,
    override val displayOrientation: MutableStateFlow<Orientation>,
    override val relativeOrientation: MutableStateFlow<Orientation>,
    override val rendererFPS: MutableStateFlow<FpsMetricData?>,
    override val rendererDisplay: MutableStateFlow<Size>,
    override val cropRectLA: SharedFlow<ProgressState?>,
    override val gpaViewState: StateFlow<ErrorState?>,
    override val laViewState: StateFlow<CaptureResult2?>,
    override val gpaViewEvents: MutableSharedFlow<ScanPhase>,
    override val gpaViewActions: SharedFlow<DistanceEvent>,
    override val gpaViewFlashWithColor: SharedFlow<PositionEvent>,
    override val laViewActions: SharedFlow<PitchEvent>,
    override val laProcessProgress: SharedFlow<MotionEvent>,
    override val viewActions: SharedFlow<OverlayEvent>,
    override val viewEvents: MutableSharedFlow<FaceEvent>,
    override val debugReport: StateFlow<String?>
) : SessionViewModelContract
