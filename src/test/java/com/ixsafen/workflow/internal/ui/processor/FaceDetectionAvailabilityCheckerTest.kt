/*
 * Checks both answers of FaceDetectionAvailabilityChecker when the remote config turns the motion
 * experiment off but marks motion capture as supported. A counting face-detection use case, which
 * would report the module available, shows whether the checker ever consults it.
 */
package com.ixsafen.workflow.internal.ui.processor

import com.ixsafen.android.sdk.capture.component.active.video.capture.domain.usecase.GetFaceDetectionModuleAvailabilityUseCase
import com.ixsafen.android.sdk.capture.internal.config.IxsafenRemoteConfig
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FaceDetectionAvailabilityCheckerTest {

    @Test
    fun motionNeedsTheRemoteFlagAndPlayServices() {
        // Counts calls to the use case below.
        var asked = 0
        val module = GetFaceDetectionModuleAvailabilityUseCase {
            asked++
            Single.just(GetFaceDetectionModuleAvailabilityUseCase.Result.Available)
        }
        val config = IxsafenRemoteConfig(IxsafenRemoteConfig.MotionExperiment(isEnabled = false), IxsafenRemoteConfig.MotionCapture(supported = true))
        val checker = FaceDetectionAvailabilityChecker(RuntimeEnvironment.getApplication(), config, module)

        // The experiment answer follows the remote flag, which is off here.
        checker.isMotionExperimentAvailable().test().assertResult(false)
        // No Play services on the test device: not available, and the module is never asked.
        checker.isMotionCaptureSupported().test().assertResult(false)
        assertEquals(0, asked)
    }
}
