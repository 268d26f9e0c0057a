package com.jallelor.sdk.scanstate

import android.graphics.SurfaceTexture
import android.util.Size
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.ui.CaptureResult2
import com.jallelor.sdk.ui.DistanceEvent
import com.jallelor.sdk.ui.ErrorState
import com.jallelor.sdk.ui.FaceEvent
import com.jallelor.sdk.ui.MotionEvent
import com.jallelor.sdk.ui.OverlayEvent
import com.jallelor.sdk.ui.PitchEvent
import com.jallelor.sdk.ui.PositionEvent
import com.jallelor.sdk.ui.ProgressState
import com.jallelor.sdk.ui.ScanPhase
import com.jallelor.sdk.ui.SessionViewModelContract
import com.jallelor.sdk.impl.helpers.FpsMetricData
import com.jallelor.sdk.frame.FrameSource
import kotlinx.coroutines.flow.b1_2
import kotlinx.coroutines.flow.h1_2
import kotlinx.coroutines.flow.w0_2
import kotlinx.coroutines.flow.x0_2

/**
 * Pure holder for SessionViewModelContract: every property is a constructor parameter that
 * overrides a contract member, and the class adds no logic. It stores the given objects
 * themselves, so whoever builds it decides how those objects are shared. Element types marked
 * nullable, such as cameraInfo, claimResponse, rendererFPS and debugReport, can hold null, and
 * consumers must handle it.
 */
class CameraSessionViewModel(
    override val sessionOptionsUI: NetworkConfig.UiOptions,
    override val rendererTexture: w0_2<SurfaceTexture>,
    override val cameraInfo: h1_2<FrameSource?>,
    override val cameraPreviewSize: h1_2<Size?>,
    override val rendererHeight: w0_2<Int>,
    override val claimResponse: h1_2<ClaimResponse?>,
    override val displayOrientation: x0_2<Orientation>,
    override val relativeOrientation: x0_2<Orientation>,
    override val rendererFPS: x0_2<FpsMetricData?>,
    override val rendererDisplay: x0_2<Size>,
    override val cropRectLA: b1_2<ProgressState?>,
    override val gpaViewState: h1_2<ErrorState?>,
    override val laViewState: h1_2<CaptureResult2?>,
    override val gpaViewEvents: w0_2<ScanPhase>,
    override val gpaViewActions: b1_2<DistanceEvent>,
    override val gpaViewFlashWithColor: b1_2<PositionEvent>,
    override val laViewActions: b1_2<PitchEvent>,
    override val laProcessProgress: b1_2<MotionEvent>,
    override val viewActions: b1_2<OverlayEvent>,
    override val viewEvents: w0_2<FaceEvent>,
    override val debugReport: h1_2<String?>
) : SessionViewModelContract
