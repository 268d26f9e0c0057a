/*
 * Opens the smiling selfie screen through the tutorial's nav host after starting the selfie
 * process on the server through the Koin graph. It then takes the view model from the screen's
 * data binding. The test compares the queued directions with the pattern the server stored, and it
 * sets the face-complete state by hand because there is no camera. The guide texts are checked
 * against formatted string resources, so changing those strings or their arguments changes what
 * passes.
 */
package io.nordario.app.verification.shooting.normal.selfie.smiling

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import io.nordario.app.domain.model.document.type.normal.SelfieCardDataNormal
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.normal.SelfieShootingUseCase
import io.nordario.app.verification.R
import io.nordario.app.verification.SdkFlowFixture
import io.nordario.app.verification.application.SdkContextHolder
import io.nordario.app.verification.databinding.ShootingNormalSelfieSmilingBinding
import io.nordario.app.verification.tutorial.TutorialActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The smiling selfie screen against the stand-in server, in a selfie process that requires
 * randomness: it queues the server's three face directions, and once the face step is complete
 * its animation moves the screen on to the first of them as step 1 of 3.
 */
@RunWith(RobolectricTestRunner::class)
class SelfieSmilingScreenTest {
    private val sdk = SdkFlowFixture()

    @Before
    fun setUp() {
        // The flow starts with one selfie process on the server, which the single() read below
        // relies on.
        sdk.start("nordario_selfie_shooting[face+randomness]", activityContexts = true)
    }

    @After
    fun tearDown() = sdk.stop()

    @Test
    fun aCompletedFaceStepMovesOnToTheFirstOfTheServersDirections() {
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, sdk.next(sdk.startFlow())).setup().get()
        val koin = SdkContextHolder.sdkKoinApplication.value.koin
        // The process is started before navigating, so the screen loads an already started
        // process.
        runBlocking { koin.get<SelfieShootingUseCase>().startSubmitting(koin.get<ProcessManagementUseCase>().currentProcess()!!) }
        val host = tutorial.supportFragmentManager.fragments.single() as NavHostFragment
        host.navController.navigate(
            R.id.shooting_normal_camera_selfie_smiling, ShootingNormalCameraSelfieSmilingFragmentArgs(SelfieCardDataNormal()).toBundle()
        )
        shadowOf(Looper.getMainLooper()).idle()
        // Once navigation has committed, the screen is the primary navigation fragment of the
        // host's child manager.
        val screen = host.childFragmentManager.primaryNavigationFragment as ShootingNormalCameraSelfieSmilingFragment
        // The view model is read from the binding, so it is the same instance the layout observes.
        val binding = DataBindingUtil.getBinding<ShootingNormalSelfieSmilingBinding>(screen.requireView())!!
        val viewModel = binding.viewModel!!
        // The test waits for loading to end, because the pending states are filled during that
        // load.
        sdk.idleUntil { viewModel.loading.value == false }
        // Before any direction step, the guide shows the face instruction.
        assertEquals(tutorial.getString(R.string.nordario__selfieCapture_instruction_face), binding.guideMessageText.text.toString())
        // The directions the server stored for this process are read while synchronized on the
        // state.
        val directions = synchronized(sdk.server.state) {
            sdk.server.state.submissions.values.single().processes.single().patterns["face_directions"] as List<*>
        }
        // Three directions are queued, one for each of the three captures that randomness
        // requires.
        assertEquals(3, viewModel.pendingStates.size)

        // The backing state is set directly. The two seconds let the completion animation run and
        // move the screen on to the next step.
        viewModel._recordingState.value = SelfieRecordingState.DETECTING_FACE_COMPLETE
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Maps the server's first direction name to its expected state. An unmapped name gives
        // null and fails the check.
        val first = mapOf("left" to SelfieRecordingState.DETECTING_FACE_TILT_LEFT, "right" to SelfieRecordingState.DETECTING_FACE_TILT_RIGHT,
            "front" to SelfieRecordingState.DETECTING_FACE_TILT_FRONT)[directions.first()]
        assertEquals(first, viewModel.recordingState.value)
        // The title is the step string formatted with 1 and 3, meaning the first of three steps.
        assertEquals(tutorial.getString(R.string.nordario__selfieCapture_instruction_step_android, 1, 3), binding.guideMessageTitle.text.toString())
    }
}
