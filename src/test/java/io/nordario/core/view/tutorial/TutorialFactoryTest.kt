/*
 * Tests which tutorial TutorialFactory builds from the process type, the process flags and the
 * document data. A java.lang.reflect.Proxy implements ProcessManagementUseCase from a map of
 * method names, so each test sets only the getters it needs. The tests cover the passport tutorial
 * and its bundled Lottie animation, the selfie animation chosen by the randomness flag, and the
 * error for a missing document during document shooting.
 */
package io.nordario.core.view.tutorial

import io.nordario.app.domain.model.VerificationSubmission.Process.ProcessType
import io.nordario.app.domain.model.document.type.normal.PassportReaderDataNormal
import io.nordario.app.domain.model.document.type.normal.SelfieCardDataNormal
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import com.airbnb.lottie.LottieCompositionFactory
import io.nordario.core.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class TutorialFactoryTest {

    /** A process state with the given type; the is-flags the factory reads (their getter names) come from [flags]. */
    private fun process(type: ProcessType, vararg flags: Pair<String, Boolean>): ProcessManagementUseCase {
        // getProcessType is the JVM getter of the processType property; since the flags map is
        // added second, a pair with the same name would replace it.
        val values = mapOf("getProcessType" to type) + flags.toMap()
        // Methods not in the map answer false when they return a primitive boolean and null
        // otherwise; a proxy returning null for any other primitive return type throws
        // NullPointerException.
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProcessManagementUseCase::class.java)) { _, m, _ ->
            values[m.name] ?: if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        } as ProcessManagementUseCase
    }

    @Test
    fun passportWithBearerGetsPassportTutorialWhoseAnimationIsAnAsset() {
        val info = TutorialFactory(process(ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING, "isInformationOnBearerRequired" to true))
            .createTutorial(PassportReaderDataNormal())
        assertEquals("animation/nordario__tutorial_normal_passport.json", info.animationPath)
        assertEquals(R.string.nordario__passportTutorial_contentTitle, info.titleMessageId)
        assertEquals(R.string.nordario__common_button_toRecording, info.buttonText)
        // The path is relative to the assets folder; opening it and parsing it with Lottie proves
        // the file exists and is a valid composition.
        val json = RuntimeEnvironment.getApplication().assets
            .open(info.animationPath).bufferedReader().readText()
        // fromJsonStringSync returns a result whose value is null when parsing failed.
        assertNotNull(LottieCompositionFactory.fromJsonStringSync(json, null).value)
    }

    @Test
    fun selfieTutorialFollowsRandomness() {
        val plain = TutorialFactory(process(ProcessType.NORDARIO_SELFIE_SHOOTING)).createTutorial(SelfieCardDataNormal())
        val random = TutorialFactory(process(ProcessType.NORDARIO_SELFIE_SHOOTING, "isRandomnessRequired" to true))
            .createTutorial(SelfieCardDataNormal())
        // Without the flag the proxy answers false and the plain selfie animation is chosen; with
        // it the factory picks a different file.
        assertEquals("nordario__tutorial_selfie.json", plain.targetUrl)
        assertEquals("nordario__tutorial_c3.json", random.targetUrl)
        assertEquals(R.drawable.nordario__ic_ng_7, plain.firstExampleImage)
    }

    @Test
    fun noDocumentInIdDocumentShootingIsRejected() {
        val factory = TutorialFactory(process(ProcessType.NORDARIO_ID_DOCUMENT_SHOOTING))
        // For document shooting, createTutorial with null document data must throw
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { factory.createTutorial(null) }
    }
}
