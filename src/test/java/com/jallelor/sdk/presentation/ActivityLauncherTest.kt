/*
 * Checks which capture screen ActivityLauncher starts. The orientation in the options picks the
 * activity class, and a liveness capture with a caller-supplied preview texture is refused before
 * any activity starts. Started intents are read back from Robolectric's shadow of the application.
 */
package com.jallelor.sdk.presentation

import android.content.Intent
import android.graphics.SurfaceTexture
import com.jallelor.sdk.assurance.AssuranceType
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.impl.ui.FullReverseLandscapeActivity
import com.jallelor.sdk.scanstate.NetworkConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityLauncherTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun options(orientation: Orientation) = NetworkConfig(
        NetworkConfig.CameraSettings(orientation),
        NetworkConfig.UiOptions(NetworkConfig.PoseColor(1, 2, 3)),
        NetworkConfig.NetworkOptions(10),
    )

    @Test
    fun startOpensTheCaptureScreenOfTheOrientationInANewTask() {
        // No preview texture is given, and the capture is GPA in reverse landscape.
        ActivityLauncher(context, options(Orientation.REVERSE_LANDSCAPE), null).start(AssuranceType.GPA)

        val intent = shadowOf(context).nextStartedActivity
        assertEquals(FullReverseLandscapeActivity::class.java.name, intent.component!!.className)
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from an application
        // context, not from an activity.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test(expected = NotImplementedError::class)
    fun livenessWithTheCallersPreviewIsRefused() {
        try {
            ActivityLauncher(context, options(Orientation.PORTRAIT), SurfaceTexture(0)).start(AssuranceType.LIVENESS)
        } finally {
            // The finally block runs even as the error propagates, so the test proves both that
            // the error is thrown and that no activity was started.
            assertNull(shadowOf(context).nextStartedActivity)
        }
    }
}
