/*
 * Suspends until the fragment is at least STARTED, then runs the recording check.
 */
package io.nordario.app.verification.shooting.normal.selfie

import androidx.lifecycle.whenStarted

/**
 * フラグメントがSTARTED状態の間に、録画可能であれば動画の撮影を開始する。
 */
internal suspend fun ShootingNormalCameraSelfieFragment.startRecordingWhenStarted() =
    whenStarted {
        startRecordingWhenRecordable()
    }
