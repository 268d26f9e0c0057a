/*
 * Tests two rules of the smiling selfie view model: how the server's face-direction patterns
 * become recording states, and how many random captures a process needs. The view model is built
 * with proxies that fail on every call except isRandomnessRequired, so a pass also shows that
 * neither rule touches the other dependencies. Unconfined dispatchers run any launched work in
 * place.
 */
package io.nordario.app.verification.shooting.normal.selfie.smiling

import android.app.Application
import org.robolectric.RuntimeEnvironment
import io.nordario.app.domain.model.FaceDirectionPattern
import io.nordario.app.domain.model.FaceDirectionPattern.FaceDirection
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.verification.shooting.detector.face.MlKitFaceDetector
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SelfieSmilingRulesTest {
    /**
     * Builds an interface proxy that answers each call by its method name alone and ignores the
     * arguments.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> answer(method.name) } as T

    /**
     * isRandomnessRequired returns the flag given here, and any other use-case call fails the
     * test.
     */
    private fun viewModel(randomness: Boolean) = ShootingNormalSelfieSmilingViewModel(
        RuntimeEnvironment.getApplication(),
        fake<ProcessManagementUseCase> { if (it == "isRandomnessRequired") randomness else throw AssertionError(it) },
        fake { throw AssertionError(it) }, fake { throw AssertionError(it) }, fake { throw AssertionError(it) },
        MlKitFaceDetector(), Dispatchers.Unconfined, Dispatchers.Unconfined
    )

    @Test
    fun serverPatternsBecomeStepsInOrderAndRandomnessAddsThreeCaptures() {
        // The mapping keeps the input order: JOY becomes the smiling step, and each direction
        // becomes its own tilt step.
        val steps = viewModel(true).toRecordingStates(
            listOf(FaceDirection.JOY, FaceDirection.LEFT, FaceDirection.FRONT, FaceDirection.RIGHT).map(::FaceDirectionPattern)
        )
        assertEquals(
            listOf(
                SelfieRecordingState.DETECTING_FACE_SMILING, SelfieRecordingState.DETECTING_FACE_TILT_LEFT,
                SelfieRecordingState.DETECTING_FACE_TILT_FRONT, SelfieRecordingState.DETECTING_FACE_TILT_RIGHT
            ),
            steps
        )
        // With randomness required, three captures are needed. Without it, none are.
        assertEquals(3, viewModel(true).requiredRandomCount())
        assertEquals(0, viewModel(false).requiredRandomCount())
    }
}
