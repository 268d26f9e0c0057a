package com.jallelor.sdk.impl.ui

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.jallelor.sdk.R
import com.jallelor.sdk.databinding.ActivityFullScreenBinding
import com.jallelor.sdk.events.FaceEvent
import com.jallelor.sdk.feedback.HapticFeedback
import com.jallelor.sdk.graphics.jallelor.OpenGLRenderer
import com.jallelor.sdk.impl.helpers.setFullBrightness
import com.jallelor.sdk.impl.helpers.setKeepScreenOn
import com.jallelor.sdk.preferences.UserPreferences
import com.jallelor.sdk.session.SessionManager
import com.jallelor.sdk.ui.SessionViewModelContract
import com.jallelor.sdk.ui.views.HovalayView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The capture screen: shows the camera preview under the face guide, follows the running
 * capture's view actions, and reports the user's cancel to it. The capture it shows is the one
 * the session manager holds; with none, the screen closes at once.
 */
abstract class FullScreenActivity : AppCompatActivity() {

    /** What the screen asks of the user; each state has its prompt. */
    enum class ScanState(val promptRes: Int) {
        LIVENESS_SCAN(R.string.jallelor__prompt_position_face),
        LIVENESS_SUPPLEMENTARY_FRAME(R.string.jallelor__prompt_hold_still),
        LIVENESS_FINISH(R.string.jallelor__prompt_done),
        GPA_SUPPLEMENTARY_FRAME(R.string.jallelor__prompt_hold_still),
        GPA_NO_FACE(R.string.jallelor__prompt_no_face),
        GPA_TOO_DARK(R.string.jallelor__prompt_too_dark),
        GPA_TOO_BRIGHT(R.string.jallelor__prompt_too_bright),
        GPA_TURN_FACE(R.string.jallelor__prompt_turn_face),
        GPA_READY(R.string.jallelor__prompt_ready),
    }

    lateinit var binding: ActivityFullScreenBinding
        private set
    lateinit var sessionInterface: SessionViewModelContract
        private set
    lateinit var vibrator: HapticFeedback
        private set
    lateinit var preferences: UserPreferences
        private set

    /** True while the screen shows a running scan; false once the final state arrives. */
    val readyFlow = MutableStateFlow(false)

    /** True while the capture reports it is busy and the screen must stay up. */
    val busyFlow = MutableStateFlow(false)

    var scanState: ScanState = ScanState.LIVENESS_SCAN
        private set

    /** The screen's timer: the countdown from a good frame to the flashing. */
    private var nativeTimer: Job? = null

    val rendererView: OpenGLRenderer get() = binding.renderer
    val overlayView: HovalayView get() = binding.hovalView
    val histogramPreview: ImageView get() = binding.histogramPreview
    val debugTextView: AppCompatTextView get() = binding.debugText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val session = SessionManager.listener
        if (session == null) {
            finish()
            return
        }
        sessionInterface = session
        vibrator = HapticFeedback(this)
        preferences = UserPreferences(this)
        binding = ActivityFullScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.setKeepScreenOn(true)
        binding.closeButton.setOnClickListener {
            lifecycleScope.launch { dispatchFaceEvent(FaceEvent.Cancel) }
        }
        setScanState(ScanState.LIVENESS_SCAN)
        readyFlow.value = true
        lifecycleScope.launch { ActivityLaunchLambda(this@FullScreenActivity)(this) }
    }

    /** Starts following the capture's flows in [scope]. */
    suspend fun initFlows(scope: CoroutineScope) {
        val session = sessionInterface
        scope.launch { session.gpaViewActions.collect(ControlEventCollector(scope, this@FullScreenActivity)) }
        scope.launch { session.gpaViewFlashWithColor.collect(ConfigCollector(this@FullScreenActivity)) }
        scope.launch { session.laProcessProgress.collect(BlurProgressCollector(this@FullScreenActivity)) }
        scope.launch { session.viewActions.collect(OverlayEventCollector(this@FullScreenActivity)) }
        scope.launch { session.debugReport.filterNotNull().collect(PreferenceTextCollector(this@FullScreenActivity)) }
        scope.launch { session.cameraPreviewSize.filterNotNull().collect(PreviewSizeCollector(scope, this@FullScreenActivity)) }
        scope.launch { session.laViewActions.collect(OverlayStateCollector(scope, this@FullScreenActivity)) }
        scope.launch { session.gpaViewState.collect(FinalStateCollector(scope, this@FullScreenActivity)) }
        scope.launch { session.laViewState.distinctUntilChanged(ReferenceEqualityPredicate).collect(FlowEmitter(scope, this@FullScreenActivity)) }
        // The camera draws its preview into the renderer's texture.
        session.rendererTexture.emit(rendererView.surfaceTexture)
        scope.launch {
            combine(
                session.cropRectLA.filterNotNull(),
                session.cameraPreviewSize.filterNotNull(),
                session.relativeOrientation.map { it.angleDegrees },
                FrameInfoCombinerLambda(),
            ).collect(FrameInfoCollector(this@FullScreenActivity))
        }
    }

    fun setScanState(state: ScanState) {
        scanState = state
        binding.promptText.setText(state.promptRes)
    }

    /** The flashing is over: the screen goes back to the user's brightness while the server checks. */
    fun endScanPhase() {
        window.setFullBrightness(false)
        binding.promptText.setText(R.string.jallelor__prompt_processing)
    }

    /** Reports [event] to the capture; null reports nothing. */
    suspend fun dispatchFaceEvent(event: FaceEvent?) {
        event?.let { sessionInterface.viewEvents.emit(it) }
    }

    /**
     * Shows the flash-colour scan's state; a good frame starts the countdown to the flashing,
     * anything else stops it.
     */
    fun handleFinalState(state: ScanState) {
        setScanState(state)
        if (state != ScanState.GPA_READY) {
            releaseNativeTimer()
        } else if (nativeTimer?.isActive != true) {
            nativeTimer = lifecycleScope.launch {
                delay(COUNTDOWN_MILLIS)
                CountdownCompleteLambda(this@FullScreenActivity)()
            }
        }
    }

    /** Stops the screen's timer without letting it run out. */
    fun releaseNativeTimer() {
        nativeTimer?.cancel()
        nativeTimer = null
    }

    /** The scan's time ran out: the timer stops and the user feels it. */
    fun triggerTimeout() {
        releaseNativeTimer()
        vibrator.vibrate(HapticFeedback.Pattern.ERROR)
    }

    fun triggerCloseUi() {
        readyFlow.value = false
        finish()
    }

    override fun onDestroy() {
        if (::binding.isInitialized) window.setKeepScreenOn(false)
        super.onDestroy()
    }

    private companion object {
        /** From a good frame to the flashing, as long as the scan's own countdown. */
        const val COUNTDOWN_MILLIS = 3_000L
    }
}

/** The capture screen locked to portrait. */
class FullPortraitActivity : FullScreenActivity()

/** The capture screen locked to landscape. */
class FullLandscapeActivity : FullScreenActivity()

/** The capture screen locked to upside-down portrait. */
class FullReversePortraitActivity : FullScreenActivity()

/** The capture screen locked to upside-down landscape. */
class FullReverseLandscapeActivity : FullScreenActivity()
