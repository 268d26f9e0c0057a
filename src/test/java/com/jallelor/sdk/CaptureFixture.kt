package com.jallelor.sdk

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.events.FaceEvent
import com.jallelor.sdk.impl.ui.FullPortraitActivity
import com.jallelor.sdk.scanstate.NetworkConfig
import com.jallelor.sdk.session.Session
import com.jallelor.sdk.session.SessionManager
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import stubs.captureserver.StubCaptureServer

/**
 * A capture as an app starts it: a front camera fed from image files, the device key store, and
 * the capture-server stand-in on localhost.
 */
class CaptureFixture(assurance: String = "GPA") {
    val context: Application = RuntimeEnvironment.getApplication()
    val server = StubCaptureServer(PORT, assurance)
    val options = NetworkConfig(
        NetworkConfig.CameraSettings(Orientation.PORTRAIT),
        NetworkConfig.UiOptions(NetworkConfig.PoseColor(Color.RED, Color.GREEN, Color.BLUE)),
        NetworkConfig.NetworkOptions(10),
    )

    /** Starts a capture whose camera shows [frames] (files or folders). */
    fun start(frames: String, token: String = "token-${System.nanoTime()}"): Session {
        DeviceKeyStore.install()
        val chars = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(chars).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera("1", chars)
        System.setProperty("jallelor.camera.frames", frames)
        server.start()
        return runBlocking { JalleLor.createSession(context, "ws://127.0.0.1:$PORT", token, options)!! }
    }

    /** Opens the capture screen once the capture asks for it, as the launcher's intent says. */
    fun openScreen(): FullPortraitActivity {
        var intent: Intent? = null
        check(idleUntil { shadowOf(context).nextStartedActivity?.also { intent = it } != null }) { "the capture screen was not asked for" }
        return Robolectric.buildActivity(FullPortraitActivity::class.java, intent).setup().get()
    }

    /** Runs the main thread's work until [condition] holds, for at most [millis]. */
    fun idleUntil(millis: Long = 30_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** The capture's latest state. */
    val state: JalleLorState? get() = JalleLor.sessionState.value?.state

    fun close() {
        // A capture still running is ended as the user would.
        SessionManager.listener?.viewEvents?.tryEmit(FaceEvent.Cancel)
        idleUntil(5_000) { SessionManager.listener == null }
        server.stop()
        System.clearProperty("jallelor.camera.frames")
        DeviceKeyStore.forgetKeys()
    }

    companion object {
        const val PORT = 18090

        /** Debian's opencv-doc: a face photo. */
        const val FACE_PHOTO = "/usr/share/doc/opencv-doc/examples/data/messi5.jpg"

        /** A grey picture with nothing in it, as a PNG file. */
        fun blankPicture(): File = Files.createTempFile("blank", ".png").toFile().apply {
            deleteOnExit()
            outputStream().use {
                Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
                    .compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
    }
}
