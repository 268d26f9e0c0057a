/*
 * Tells the session that the countdown has finished by emitting COUNTDOWN_COMPLETE on
 * gpaViewEvents. The emit may suspend.
 */
package com.jallelor.sdk.impl.ui

import com.jallelor.sdk.model.ScanPhase

internal class CountdownCompleteLambda(private val activity: FullScreenActivity) {
    suspend operator fun invoke() {
        activity.sessionInterface.gpaViewEvents.emit(ScanPhase.COUNTDOWN_COMPLETE)
    }
}
