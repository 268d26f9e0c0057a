package io.nordario.app.verification.cameraframes

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.nordario.app.verification.R
import io.nordario.app.verification.SdkFlowFixture
import io.nordario.app.verification.application.SdkContextHolder
import io.nordario.app.verification.selectidentity.SelectIdentityActivity
import io.nordario.app.verification.shooting.normal.frontback.FrontBackStepOne
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalCameraFrontBackConfirmFragment
import io.nordario.app.verification.shooting.normal.frontback.ShootingNormalCameraFrontBackFragment
import io.nordario.app.verification.tutorial.TutorialActivity
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.camera.FileCamera
import stubs.camera.ShadowFileCameraDevice
import stubs.camera.ShadowFileCameraManager
import stubs.camera.ShadowFileCameraSession
import stubs.camera.ShadowFileImageReader
import stubs.camera.ShadowFileMediaCodec
import stubs.camera.ShadowFileMediaRecorder
import stubs.camera.ShadowFileSurface
import stubs.camera.ShadowFileTextureView
import stubs.camera.ShadowFileVideoView
import stubs.camera.ShadowYuvJpeg

/**
 * What the camera-frame tests share: the SDK's flow against stubs/server, the camera stand-in's shadows (one list
 * for all), the scenes the file camera shows, and the main looper run while the camera and detectors work on
 * their own threads.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowFileCameraManager::class, ShadowFileCameraSession::class, ShadowFileImageReader::class, ShadowFileTextureView::class, ShadowYuvJpeg::class, ShadowFileMediaCodec::class, ShadowFileCameraDevice::class, ShadowFileSurface::class, ShadowFileMediaRecorder::class, ShadowFileVideoView::class])
abstract class CameraFlow {
    protected val sdk = SdkFlowFixture()
    protected val dir: File = Files.createTempDirectory("frames").toFile()

    /** The server's plan holds [processes]; the camera, allowed, sees a blank grey frame. */
    protected fun start(vararg processes: String) {
        show(Scenes.blank(720, 960), "blank")
        sdk.start(*processes, activityContexts = true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() {
        System.clearProperty(FileCamera.SETTING)
        sdk.stop()
        dir.deleteRecursively()
    }

    /** The file camera shows [scene] from now on. */
    protected fun show(scene: BufferedImage, name: String) {
        System.setProperty(FileCamera.SETTING, Scenes.write(scene, File(dir, "$name.png")).path)
    }

    protected fun FragmentActivity.shown(): Fragment? =
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.lastOrNull()

    private fun View.texts(): List<String> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else listOfNotNull((this as? TextView)?.text?.toString())

    /** Runs the main looper for [seconds] or until [done]. */
    protected fun run(seconds: Int, done: () -> Boolean = { false }) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** From the flow's start: the document list's row showing [document] (the first row when null) chosen, the tutorial's Start pressed. */
    internal fun openCamera(document: String? = null): ActivityController<TutorialActivity> {
        val choice = Robolectric.buildActivity(SelectIdentityActivity::class.java, sdk.next(sdk.startFlow())).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = choice.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = (0 until list.adapter!!.itemCount).first { document == null || document in list.findViewHolderForAdapterPosition(it)!!.itemView.texts() }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, sdk.next(choice)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        tutorial.get().findViewById<Button>(R.id.startRecordingButton).performClick()
        return tutorial
    }

    /** The front/back camera screen of [tutorial], once it detects. */
    internal fun frontBackCamera(tutorial: FragmentActivity): ShootingNormalCameraFrontBackFragment {
        run(20) { (tutorial.shown() as? ShootingNormalCameraFrontBackFragment)?.viewModel?.detectionConfiguration != null }
        return tutorial.shown() as ShootingNormalCameraFrontBackFragment
    }

    /** The driver's licence's front, then its back (held the other way round, as the guide turns it) in the card frame, up to the confirm screen. */
    internal fun shootLicence(tutorial: FragmentActivity, camera: ShootingNormalCameraFrontBackFragment) {
        val frame = camera.idFrontBackFrameRect.let { intArrayOf(it.left, it.top, it.right, it.bottom) }
        show(Scenes.cardInFrame(Scenes.licence(front = true), 720, 960, frame), "front")
        run(20) { camera.viewModel.stateView.value === FrontBackStepOne.INSTANCE }
        assertSame(FrontBackStepOne.INSTANCE, camera.viewModel.stateView.value)
        show(Scenes.cardInFrame(Scenes.licence(front = false), 720, 960, frame, clockwise = true), "back")
        run(30) { tutorial.shown() is ShootingNormalCameraFrontBackConfirmFragment }
    }

    /**
     * The driver's licence chosen and its front and back shot from drawn frames and sent, then the selfie tutorial's Start
     * pressed: that tutorial, once its camera screen is shown ([ready]) and the camera sends it frames.
     */
    internal fun selfieAfterLicence(ready: (Fragment?) -> Boolean): TutorialActivity {
        val controller = openCamera()
        shootLicence(controller.get(), frontBackCamera(controller.get()))
        show(Scenes.blank(720, 960), "blank")
        (controller.get().shown() as ShootingNormalCameraFrontBackConfirmFragment).requireView().findViewById<Button>(R.id.submitButton).performClick()
        val next = sdk.next(controller.get())
        controller.pause().stop()
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        tutorial.findViewById<Button>(R.id.startRecordingButton).performClick()
        val sent = FileCamera.sent
        run(20) { ready(tutorial.shown()) && FileCamera.sent > sent }
        return tutorial
    }

    /**
     * Robolectric gives each test a new application while the SDK keeps the first one's (its statics outlive a
     * test): the photo the camera screen writes through its activity, and the SDK reads through its own
     * application, share one files folder, as in one app process.
     */
    internal fun shareSdkFiles() {
        val sdkFiles = SdkContextHolder.appContext.filesDir
        val files = RuntimeEnvironment.getApplication().filesDir
        if (sdkFiles.canonicalFile != files.canonicalFile) {
            files.deleteRecursively()
            Files.createSymbolicLink(files.toPath(), sdkFiles.toPath())
        }
    }
}
