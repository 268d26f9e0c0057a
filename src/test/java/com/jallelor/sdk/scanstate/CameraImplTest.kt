/*
 * Runs CameraImpl against cameras registered in Robolectric's CameraManager shadow. Every input
 * and output is a flow owned by the test, and the work runs on Dispatchers.Unconfined, so results
 * can be read right after each emit. Construction alone picks the camera, writing the SDK to sdk
 * and lens data to cameraInfo. A surface texture on texture fills previewSize, and null stops the
 * camera. Actions come back as ErrorEvent values on lighting or AlignmentEvent values on
 * cameraEvents.
 */
package com.jallelor.sdk.scanstate

import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import com.jallelor.sdk.cameray.CameraSdk
import com.jallelor.sdk.core.exception.CameraException
import com.jallelor.sdk.events.AlignmentEvent
import com.jallelor.sdk.frame.FrameSource
import com.jallelor.sdk.frame.LightingEvent
import com.jallelor.sdk.impl.helpers.FpsMetricData
import com.jallelor.sdk.model.CameraAction
import com.jallelor.sdk.model.ErrorEvent
import com.jallelor.sdk.profile.DeviceProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics

@RunWith(RobolectricTestRunner::class)
class CameraImplTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Starts as an empty FrameSource so the test can see CameraImpl replace it.
     */
    private val cameraInfo = MutableStateFlow<FrameSource>(object : FrameSource {})
    private val previewSize = MutableStateFlow(Size(0, 0))
    private val actions = MutableSharedFlow<CameraAction>()
    /**
     * Replay 4 keeps emitted events, so they can be read from replayCache with no collector.
     */
    private val cameraEvents = MutableSharedFlow<AlignmentEvent>(replay = 4)
    /**
     * Starts at CAMERA1 so that the switch to CAMERA2 on construction can be seen.
     */
    private val sdk = MutableStateFlow(CameraSdk.CAMERA1)
    private val texture = MutableSharedFlow<SurfaceTexture?>()
    private val lighting = MutableSharedFlow<ErrorEvent>(replay = 4)

    /**
     * Registers a camera with a single focal length, which the test reads back through cameraInfo.
     */
    private fun addCamera(id: String, facing: Int, focal: Float) {
        val chars = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(chars).set(CameraCharacteristics.LENS_FACING, facing)
        shadowOf(chars).set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, floatArrayOf(focal))
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera(id, chars)
    }

    private fun camera(facing: CameraOptions.Facing) = CameraImpl(
        context, cameraInfo, previewSize, actions, cameraEvents, MutableSharedFlow<LightingEvent>(),
        MutableStateFlow(FpsMetricData(0.0, 0.0, 0.0, 0)), sdk, texture, lighting,
        CameraOptions(facing), DeviceProfile(), Dispatchers.Unconfined
    )

    @Test
    fun backFacingFallsBackToTheBackCameraAndReportsItsPreview() = runBlocking {
        addCamera("0", CameraCharacteristics.LENS_FACING_FRONT, 2.2f)
        addCamera("1", CameraCharacteristics.LENS_FACING_BACK, 4.7f)
        // Of the front camera "0" and the back camera "1", BACK facing picks "1", with focal
        // length 4.7.
        camera(CameraOptions.Facing.BACK)
        assertEquals(CameraSdk.CAMERA2, sdk.value)
        assertEquals(4.7f, cameraInfo.value.focalLength)

        var released = false
        val surface = object : SurfaceTexture(0) {
            override fun release() {
                released = true
                super.release()
            }
        }
        texture.emit(surface)
        // Once the texture arrives, the preview size is set to 1280×720.
        assertEquals(Size(1280, 720), previewSize.value)
        // The single lighting event carries the chosen camera's focal length, 4.7.
        assertEquals(listOf(ErrorEvent.LightingHighEvent(4.7f)), lighting.replayCache)

        // A null texture stops the camera, which then releases the texture it was given.
        texture.emit(null)
        assertTrue(released)
    }

    @Test
    fun aStoppedCameraTakesNoMoreActions() = runBlocking {
        addCamera("0", CameraCharacteristics.LENS_FACING_FRONT, 2.2f)
        val camera = camera(CameraOptions.Facing.FRONT)
        // Stopped before any action, so the ExposureEvent below produces nothing.
        camera.stop()
        actions.emit(CameraAction.ExposureEvent(true))
        assertTrue(lighting.replayCache.isEmpty())
    }

    @Test
    fun cameraActionsReachTheCamera() = runBlocking {
        addCamera("0", CameraCharacteristics.LENS_FACING_FRONT, 2.2f)
        camera(CameraOptions.Facing.FRONT)

        // Two actions give two lighting events, in order: ExposureEvent(true) gives
        // LightingErrorEvent(true), and TakePhotoEvent gives a LightingLowEvent.
        actions.emit(CameraAction.ExposureEvent(true))
        actions.emit(CameraAction.TakePhotoEvent)
        assertEquals(ErrorEvent.LightingErrorEvent(true), lighting.replayCache[0])
        assertTrue(lighting.replayCache[1] is ErrorEvent.LightingLowEvent)

        // The error comes out on cameraEvents as a CameraException, not as the
        // IllegalStateException that was passed in.
        actions.emit(CameraAction.ErrorEvent(IllegalStateException("lens")))
        val error = (cameraEvents.replayCache.single() as AlignmentEvent.Error).exception
        assertTrue(error is CameraException)
    }
}
