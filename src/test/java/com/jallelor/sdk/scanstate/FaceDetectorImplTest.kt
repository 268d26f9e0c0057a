/*
 * Checks that FaceDetectorImpl finds the face in a real photo and none in a blank bitmap of the
 * same size, and checks FacesPerSecondMeter's rate arithmetic with a clock the test sets.
 */
package com.jallelor.sdk.scanstate

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.jallelor.sdk.CaptureFixture
import android.graphics.Color
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.impl.helpers.FpsMetricData
import com.jallelor.sdk.metrics.FacesPerSecondMeter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceDetectorImplTest {

    private val options = NetworkConfig(
        NetworkConfig.CameraSettings(Orientation.PORTRAIT),
        NetworkConfig.UiOptions(NetworkConfig.PoseColor(Color.RED, Color.GREEN, Color.BLUE)),
        NetworkConfig.NetworkOptions(10),
    )

    @Test
    fun detectsFacesAndReportsEngineAndRate() = runBlocking {
        val type = MutableSharedFlow<String>(replay = 1)
        val fps = MutableSharedFlow<FpsMetricData>(replay = 1)
        val detector = FaceDetectorImpl(RuntimeEnvironment.getApplication(), options, type, fps, Dispatchers.Unconfined)
        // The engine name is published as soon as the detector is built.
        assertEquals("opencv-haar", type.replayCache.single())

        val photo = java.io.File(CaptureFixture.FACE_PHOTO).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // A blank bitmap of the photo's size yields null, meaning no face.
        assertNull(detector.detectFace(Bitmap.createBitmap(photo.width, photo.height, Bitmap.Config.ARGB_8888)))
        val face = detector.detectFace(photo)!!.bounds
        // The face in the photo is in its upper middle.
        assertTrue(face.centerX() in photo.width * 0.3f..photo.width * 0.7f)
        assertTrue(face.centerY() < photo.height / 2f)
        // The count of 2 covers both detectFace calls, the blank one and the photo.
        assertEquals(2, fps.replayCache.single().count)
    }

    @Test
    fun rateIsFramesInTheWindowOverItsTime() {
        var now = 0L
        // The clock is in nanoseconds, held in now, and the meter reads it through the lambda.
        val meter = FacesPerSecondMeter { now }
        meter.startFrame(); now += 50_000_000; meter.updateFps(); meter.resetWindow()
        meter.startFrame(); meter.startFrame(); now += 20_000_000; meter.updateFps(); meter.resetWindow()
        // The windows hold one frame in 50 ms (20 fps) and two frames in 20 ms (100 fps). 60 is
        // their mean, 20 and 100 the lowest and highest, and 2 the number of windows.
        assertEquals(FpsMetricData(60.0, 20.0, 100.0, 2), meter.fpsMetricData)
    }
}
