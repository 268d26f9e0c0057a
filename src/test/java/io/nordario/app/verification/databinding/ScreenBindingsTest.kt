/*
 * Robolectric tests that check what a screen's data binding shows for given view model state. Each
 * test builds a view model whose use cases are `useCase` proxies, inflates the screen's layout and
 * wraps it in the generated binding class. It then sets LiveData values and drains the main looper
 * before forcing pending bindings, and compares the views' text with the string resources. The
 * lifecycle owner must be set for later LiveData changes to reach the views, and `setViewModel`
 * must precede the check.
 */
package io.nordario.app.verification.databinding

import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingComponent
import io.nordario.app.domain.model.AppType
import io.nordario.app.domain.model.VerificationSubmission
import io.nordario.app.domain.usecase.ProcessManagementUseCase
import io.nordario.app.domain.usecase.idcard.HaveEverCreatedIDCardUseCase
import io.nordario.app.domain.usecase.OAuthUseCase
import io.nordario.app.verification.R
import io.nordario.app.verification.common.error.CommonErrorViewModel
import io.nordario.app.verification.nfc.NfcReadingErrorMessage
import io.nordario.app.verification.oauth.OAuthResultViewModel
import io.nordario.app.verification.selectidentity.SelectIdentityViewModel
import io.nordario.app.verification.stop.StopVerificationData
import io.nordario.app.verification.stop.StopVerificationViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** The screens' layouts with their bindings: what the view models say reaches the views. */
@RunWith(RobolectricTestRunner::class)
class ScreenBindingsTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own host activity.
     * `setup()` takes that activity through create, start and resume.
     */
    private val host = Robolectric.buildActivity(Host::class.java).setup().get()
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            // AppCompatActivity needs a Theme.AppCompat descendant. Setting it before
            // `super.onCreate` means the AppCompat widgets inflated through this context resolve
            // their theme attributes.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    /** A use case that answers [answers] by method name and null (false) otherwise. */
    private inline fun <reified T> useCase(vararg answers: Pair<String, Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            answers.toMap()[m.name] ?: if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    /**
     * With a null parent the root's layout params are ignored and the view stays unattached. This
     * is enough for bindings that only set text.
     */
    private fun inflate(layout: Int) = LayoutInflater.from(host).inflate(layout, null)
    /**
     * Resolved through the host so the expected text uses the same resources and configuration as
     * the inflated views.
     */
    private fun text(id: Int) = host.getString(id)
    /**
     * Runs the main looper's queued work, such as a rebind that data binding has scheduled.
     * `executePendingBindings` then applies whatever is still dirty, synchronously.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun bankResultShowsCompletionOrRetry() {
        // Neither proxy has answers, so every call returns null, or false where the method returns
        // a primitive boolean.
        val vm = OAuthResultViewModel(host.application, useCase<ProcessManagementUseCase>(), useCase<OAuthUseCase>())
        // The binding class is built directly over the inflated root, without `DataBindingUtil`
        // and with no binding component.
        val binding = OAuthResultBinding2(null as DataBindingComponent?, inflate(R.layout.nordario__fragment_o_auth_result))
        // Without a lifecycle owner the layout's LiveData expressions are not observed, and the
        // two value changes below would never reach the views.
        binding.lifecycleOwner = host
        binding.setViewModel(vm)

        // The same binding is flipped from true to false, so the test also covers rebinding. True
        // gives the completion title and Complete button; false gives the incomplete title and the
        // restart button.
        vm.resultSource.value = true
        idle(); binding.executePendingBindings()
        assertEquals(text(R.string.nordario__bankComplete_contentTitle), binding.resultText.text.toString())
        assertEquals(text(R.string.nordario__common_button_complete), binding.button.text.toString())

        vm.resultSource.value = false
        idle(); binding.executePendingBindings()
        assertEquals(text(R.string.nordario__bankError_contentTitle_incomplete), binding.resultText.text.toString())
        assertEquals(text(R.string.nordario__commonCaptureError_button_restart), binding.button.text.toString())
    }

    @Test
    fun stopScreenShowsItsData() {
        val vm = StopVerificationViewModel(host.application, useCase<HaveEverCreatedIDCardUseCase>())
        val binding = StopVerificationBinding(null as DataBindingComponent?, inflate(R.layout.nordario__fragment_stop_verification))
        binding.lifecycleOwner = host
        binding.setViewModel(vm)
        // The three ids fill StopVerificationData in order. The test expects the first in
        // `messageView` and the third on `stopButton`.
        vm.stopVerificationData.value = StopVerificationData(
            R.string.nordario__sdkError_contentTitle, R.string.nordario__sdkError_contentDescription, R.string.nordario__common_button_close,
        )
        idle(); binding.executePendingBindings()
        assertEquals(text(R.string.nordario__sdkError_contentTitle), binding.messageView.text.toString())
        assertEquals(text(R.string.nordario__common_button_close), binding.stopButton.text.toString())
    }

    @Test
    fun documentChoiceSubtitleFollowsTheProcess() {
        // Builds a fresh view model per call, with `currentProcess` answering null for a null type
        // or a process "p1" of that type. `subtitle` is read with no observer, so its value must
        // already be set by the time the constructor returns.
        fun subtitleFor(type: VerificationSubmission.Process.ProcessType?) = SelectIdentityViewModel(
            host.application,
            useCase<ProcessManagementUseCase>("currentProcess" to type?.let { VerificationSubmission.Process("p1", it, emptyList(), null) }),
        ).subtitle.value
        val binding = SelectIdentityBinding2(null as DataBindingComponent?, inflate(R.layout.nordario__fragment_select_identity))

        // No current process gives the document subtitle; a federation process gives the bank
        // subtitle.
        assertEquals(text(R.string.nordario__docSelect_subTitle), subtitleFor(null))
        assertEquals(text(R.string.nordario__bankSelect_subTitle), subtitleFor(VerificationSubmission.Process.ProcessType.NORDARIO_FEDERATION))
        binding.lifecycleOwner = host
        // A third view model with no answers, so no current process. The bound header should
        // therefore show the document subtitle.
        binding.setViewModel(SelectIdentityViewModel(host.application, useCase<ProcessManagementUseCase>()))
        idle(); binding.executePendingBindings()
        assertEquals(text(R.string.nordario__docSelect_subTitle), binding.messageHeaderView.message)
    }

    @Test
    fun commonErrorShowsAnNfcLockWarning() {
        val vm = CommonErrorViewModel(host.application, useCase<HaveEverCreatedIDCardUseCase>(), useCase<ProcessManagementUseCase>(), AppType.Sdk)
        val binding = CommonErrorBindingImpl(null as DataBindingComponent?, inflate(R.layout.nordario__fragment_common_error))
        // View model and message are there before the binding first runs, as in CommonErrorFragment.
        vm.errorMessage.value = NfcReadingErrorMessage(
            title = R.string.nordario__commonNfcError_contentTitle_scanError,
            description = R.string.nordario__commonNfcError_contentDescription_again,
            lockWarning = NfcReadingErrorMessage.LockWarning(
                R.string.nordario__nfcWarning_specialMessage_remaining1, R.string.nordario__nfcWarning_specialMessage_lock,
                R.string.nordario__nfcPin_contentDescription_remaining2, 1,
            ),
        )
        binding.setViewModel(vm)
        binding.lifecycleOwner = host
        idle(); binding.executePendingBindings()
        // The warning takes over both fields. The title holds the formatted count text for 1
        // instead of the error's title, and the message is the warning's first resource. The
        // error's description moves down into `detailView`.
        assertEquals("1 attempts left", binding.titleView.text.toString())
        assertEquals(text(R.string.nordario__nfcWarning_specialMessage_remaining1), binding.messageView.text.toString())
        assertEquals(text(R.string.nordario__commonNfcError_contentDescription_again), binding.detailView.text.toString())
    }
}
