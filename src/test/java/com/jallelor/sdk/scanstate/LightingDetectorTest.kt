/*
 * Checks LightingDetector's two inputs. analyzeFrame returns null until both the camera SDK and
 * the claim are known; after that it rates a frame's lighting as a CannyState and emits
 * TakePhotoEvent when the frame is too dark. lightLevel is the light sensor's latest value. The
 * detector shares claim, cameraSdk and cameraActions with the test as flows and runs on
 * Dispatchers.Unconfined. stop() ends its work, which for the sensor means its listener is
 * unregistered.
 */
package com.jallelor.sdk.scanstate

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import com.jallelor.sdk.canny.CannyState
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.face.model.FacePose
import android.hardware.Sensor
import android.hardware.SensorManager
import com.jallelor.sdk.assurance.AssuranceType
import com.jallelor.sdk.cameray.CameraSdk
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.model.CameraAction
import com.jallelor.sdk.model.ErrorEvent
import com.jallelor.sdk.profile.DeviceProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class LightingDetectorTest {

    private val context = RuntimeEnvironment.getApplication()
    private val claim = MutableStateFlow<ClaimResponse?>(null)
    private val cameraSdk = MutableStateFlow<CameraSdk?>(null)
    /**
     * Replay 4 keeps the actions the detector emits, so the test can read them without collecting.
     */
    private val cameraActions = MutableSharedFlow<CameraAction>(replay = 4)

    private fun detector() = LightingDetector(
        context, claim, cameraActions, cameraSdk, MutableSharedFlow<ErrorEvent>(), DeviceProfile(), Dispatchers.Unconfined
    )

    /**
     * An 8×8 bitmap of a single grey level, from 0 to 255 per channel.
     */
    private fun grey(level: Int) = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(level, level, level)) }

    @Test
    fun framesAreJudgedOnlyOnceCameraAndClaimAreKnown() {
        val detector = detector()
        assertNull(detector.analyzeFrame(grey(128), null))

        cameraSdk.value = CameraSdk.CAMERA2
        assertNull(detector.analyzeFrame(grey(128), null))

        // The claim's lighting settings set minLuminance to 40.
        claim.value = ClaimResponse("r", "k", AssuranceType.GPA, null, ClaimResponse.LightingSettings(mapOf("minLuminance" to 40.0)))
        // With no face given, the result is NO_FACE even for a mid-grey frame.
        assertEquals(CannyState.NO_FACE, detector.analyzeFrame(grey(128), null)!!.cannyState)
        val face = object : FaceFeature {
            override val bounds = RectF(2f, 2f, 6f, 6f)
            override val pose = FacePose(0f, 0f, 0f)
        }
        // Grey 10 is below the minimum of 40 inside the face box (2, 2)–(6, 6), so the result is
        // TOO_DARK.
        assertEquals(CannyState.TOO_DARK, detector.analyzeFrame(grey(10), face)!!.cannyState)
        assertEquals("too_dark", detector.status)
        // Exactly one TakePhotoEvent was emitted, and it came from the too-dark frame.
        assertEquals(listOf(CameraAction.TakePhotoEvent), cameraActions.replayCache)
        detector.stop()
    }

    @Test
    fun lightLevelIsTheLightSensorsLatestLux() {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT)
        shadowOf(sensorManager).addSensor(light)
        val detector = detector()
        // The level reads -1 before any sensor event.
        assertEquals(-1f, detector.lightLevel)

        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(light).setValues(floatArrayOf(321f)).setTimestamp(1L).build()
        )
        // The level is the event's first value, 321 lux.
        assertEquals(321f, detector.lightLevel)

        detector.stop()
        // stop() has unregistered the sensor listener, so none remain.
        assertEquals(0, shadowOf(sensorManager).listeners.size)
    }
}
