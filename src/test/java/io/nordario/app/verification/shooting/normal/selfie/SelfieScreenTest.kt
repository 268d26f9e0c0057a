package io.nordario.app.verification.shooting.normal.selfie

import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import io.nordario.app.domain.model.document.type.normal.SelfieCardDataNormal
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.normal.SelfieShootingUseCase
import io.nordario.app.verification.R
import io.nordario.app.verification.SdkFlowFixture
import io.nordario.app.verification.application.SdkContextHolder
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
 * The voice selfie screen against the stand-in server, opened in the started selfie process: after
 * its pause the voice step shows one of the server's texts, and reading that text aloud sends the
 * voice step.
 */
@RunWith(RobolectricTestRunner::class)
class SelfieScreenTest {
    private val sdk = SdkFlowFixture()

    @Before
    fun setUp() {
        sdk.start("nordario_selfie_shooting", activityContexts = true)
    }

    @After
    fun tearDown() = sdk.stop()

    /** Opens [destination] with a normal selfie card in the flow's selfie process, started on the server. */
    private inline fun <reified T : Fragment> open(destination: Int, args: Bundle): T {
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, sdk.next(sdk.startFlow())).setup().get()
        val koin = SdkContextHolder.sdkKoinApplication.value.koin
        runBlocking { koin.get<SelfieShootingUseCase>().startSubmitting(koin.get<ProcessManagementUseCase>().currentProcess()!!) }
        val host = tutorial.supportFragmentManager.fragments.single() as NavHostFragment
        host.navController.navigate(destination, args)
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    @Test
    fun readingTheShownTextAloudSendsTheVoiceStep() {
        val screen = open<ShootingNormalCameraSelfieFragment>(
            R.id.shooting_normal_camera_selfie, ShootingNormalCameraSelfieFragmentArgs(SelfieCardDataNormal()).toBundle()
        )
        val viewModel = screen.viewModel
        sdk.idleUntil { viewModel.loading.value == false }
        assertEquals(SelfieRecordingState.DETECTING_FACE, viewModel.recordingState.value)

        viewModel.mutableRecordingState.value = SelfieRecordingState.READY_VOICE_DETECT
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(SelfieRecordingState.DETECTING_VOICE, viewModel.recordingState.value)
        val text = viewModel.speechText.value!!
        assertEquals(text, screen.binding.textError.text.toString())

        shadowOf(viewModel.speechRecognizer).triggerOnResults(
            Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) }
        )
        assertEquals(SelfieRecordingState.DETECT_VOICE_SENDING, viewModel.recordingState.value)
    }
}
