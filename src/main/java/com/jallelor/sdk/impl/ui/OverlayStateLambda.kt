/*
 * Turns each PitchEvent into effects on the liveness screen: scan-state changes, haptic feedback,
 * and showing, hiding or redrawing the liveness overlay with pose and distance values.
 * OverlayStateCollector runs it on the main thread.
 */
package com.jallelor.sdk.impl.ui

import android.view.View
import com.jallelor.sdk.feedback.HapticFeedback
import com.jallelor.sdk.impl.ui.FullScreenActivity.ScanState
import com.jallelor.sdk.model.PitchEvent

internal class OverlayStateLambda(private val event: PitchEvent, private val activity: FullScreenActivity) :
    suspend () -> Unit {
    override suspend fun invoke() {
        when {
            event is PitchEvent.LivenessResult -> {
                // On success the native timer is released before the state becomes
                // LIVENESS_FINISH. On failure the timeout is triggered and the state is set to
                // LIVENESS_SCAN.
                if (event.success) {
                    activity.releaseNativeTimer()
                    activity.setScanState(ScanState.LIVENESS_FINISH)
                    activity.vibrator.vibrate(HapticFeedback.Pattern.SUCCESS)
                } else {
                    activity.triggerTimeout()
                    activity.setScanState(ScanState.LIVENESS_SCAN)
                }
            }
            event is PitchEvent.OverlayShow -> activity.binding.livenessOverlay.also { overlay ->
                overlay.visibility = View.VISIBLE
                overlay.pitch = event.pitch
                overlay.roll = event.roll
                overlay.yaw = event.yaw
                overlay.distance = event.distance
                // All four fields are set before invalidateOverlay, so a single redraw sees the
                // whole new set.
                overlay.invalidateOverlay()
            }
            event is PitchEvent.OverlayHide -> activity.binding.livenessOverlay.visibility = View.GONE
            event is PitchEvent.VibrateError -> activity.vibrator.vibrate(HapticFeedback.Pattern.ERROR)
            event is PitchEvent.SupplementaryFrame -> activity.setScanState(ScanState.LIVENESS_SUPPLEMENTARY_FRAME)
            // Unknown is ignored. Any other subtype matches no branch and is ignored as well.
            event is PitchEvent.Unknown -> {}
        }
    }
}
