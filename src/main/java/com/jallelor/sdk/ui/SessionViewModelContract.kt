/*
 * Flows shared between the capture screen and whatever runs the capture. Properties typed as
 * Mutable flows are ones a holder of this interface can emit into: the renderer's texture, height,
 * frame rate and display size, the two orientations, gpaViewEvents and viewEvents. The others it
 * can only collect. StateFlow members always hold a latest value, which a new collector gets at
 * once; that value may be null where the type is nullable.
 */
package com.jallelor.sdk.ui

import android.graphics.SurfaceTexture
import android.util.Size
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.events.FaceEvent
import com.jallelor.sdk.frame.FrameSource
import com.jallelor.sdk.impl.helpers.FpsMetricData
import com.jallelor.sdk.model.CaptureResult2
import com.jallelor.sdk.model.DistanceEvent
import com.jallelor.sdk.model.ErrorState
import com.jallelor.sdk.model.MotionEvent
import com.jallelor.sdk.model.OverlayEvent
import com.jallelor.sdk.model.PitchEvent
import com.jallelor.sdk.model.PositionEvent
import com.jallelor.sdk.model.ProgressState
import com.jallelor.sdk.model.ScanPhase
import com.jallelor.sdk.scanstate.NetworkConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the capture screen reads from and writes to the running capture.
 */
interface SessionViewModelContract {
    val sessionOptionsUI: NetworkConfig.UiOptions
    val rendererTexture: MutableSharedFlow<SurfaceTexture>
    val cameraInfo: StateFlow<FrameSource?>
    val cameraPreviewSize: StateFlow<Size?>
    val rendererHeight: MutableSharedFlow<Int>
    val claimResponse: StateFlow<ClaimResponse?>
    /**
     * Setting a value equal to the current one does not notify collectors, since StateFlow skips
     * equal updates.
     */
    val displayOrientation: MutableStateFlow<Orientation>
    val relativeOrientation: MutableStateFlow<Orientation>
    val rendererFPS: MutableStateFlow<FpsMetricData?>
    val rendererDisplay: MutableStateFlow<Size>
    val cropRectLA: SharedFlow<ProgressState?>
    val gpaViewState: StateFlow<ErrorState?>
    val laViewState: StateFlow<CaptureResult2?>
    val gpaViewEvents: MutableSharedFlow<ScanPhase>
    val gpaViewActions: SharedFlow<DistanceEvent>
    val gpaViewFlashWithColor: SharedFlow<PositionEvent>
    val laViewActions: SharedFlow<PitchEvent>
    val laProcessProgress: SharedFlow<MotionEvent>
    val viewActions: SharedFlow<OverlayEvent>
    val viewEvents: MutableSharedFlow<FaceEvent>
    val debugReport: StateFlow<String?>
}
