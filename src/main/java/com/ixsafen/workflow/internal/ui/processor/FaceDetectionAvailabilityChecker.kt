/*
 * Reports, as an Rx Single of Boolean, whether a face-detection capture mode may be offered. Each
 * public check passes one remote-config flag to checkAvailability, which also requires Google Play
 * Services before asking the module-availability use case. If either gate fails, the result is an
 * immediate false and the use case is never called.
 */
package com.ixsafen.workflow.internal.ui.processor

import android.content.Context
import com.ixsafen.android.sdk.capture.common.di.qualifier.ApplicationContext
import com.ixsafen.android.sdk.capture.component.active.video.capture.domain.usecase.GetFaceDetectionModuleAvailabilityUseCase
import com.ixsafen.android.sdk.capture.internal.config.IxsafenRemoteConfig
import com.ixsafen.android.sdk.capture.utils.isGooglePlayServiceAvailable
import javax.inject.Inject
import io.reactivex.rxjava3.core.Single

internal class FaceDetectionAvailabilityChecker @Inject constructor(
    @ApplicationContext private val context: Context,
    private val ixsafenRemoteConfig: IxsafenRemoteConfig,
    private val getFaceDetectionModuleAvailabilityUseCase: GetFaceDetectionModuleAvailabilityUseCase,
) {

    /**
     * Because && short-circuits, Play Services is only queried when the remote flag is true, and
     * the use case only runs when both are true.
     */
    private fun checkAvailability(isEnabledRemotely: Boolean) =
        if (isEnabledRemotely && context.isGooglePlayServiceAvailable()) {
            getFaceDetectionModuleAvailabilityUseCase()
                .map { it.toAvailability() }
        } else {
            Single.just(false)
        }

    /**
     * Only the Available result counts; every other result maps to false.
     */
    private fun GetFaceDetectionModuleAvailabilityUseCase.Result.toAvailability() =
        this == GetFaceDetectionModuleAvailabilityUseCase.Result.Available

    /**
     * This and isMotionCaptureSupported differ only in which remote-config flag they read.
     */
    fun isMotionExperimentAvailable() = checkAvailability(ixsafenRemoteConfig.motionExperiment.isEnabled)

    fun isMotionCaptureSupported() = checkAvailability(ixsafenRemoteConfig.motionCapture.supported)
}
