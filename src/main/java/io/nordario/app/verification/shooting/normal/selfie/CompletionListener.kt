/*
 * Reacts to a one-shot submission-completed event by setting the ViewModel's loading flag and
 * launching a coroutine that collects the navigator's flow into OnNextAction. If the flow fails,
 * loading is cleared and the error is shown.
 */
package io.nordario.app.verification.shooting.normal.selfie

import androidx.lifecycle.lifecycleScope
import io.nordario.app.domain.model.VerificationSubmissionCompletion
import io.nordario.app.library.common.livedata.Event
import io.nordario.app.verification.ProcessFlowNavigatorImpl
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Continues the verification flow once the submission has completed, showing any error that occurs.
 */
internal class CompletionListener(
    private val fragment: ShootingNormalCameraSelfieFragment,
) : (Event<VerificationSubmissionCompletion>) -> Unit {
    override fun invoke(event: Event<VerificationSubmissionCompletion>) {
        // An event that was already handled yields null and ends here, so no second navigation
        // starts.
        event.getContentIfNotHandled() ?: return
        fragment.requireViewModel().mutableLoading.value = true
        // lifecycleScope cancels the collection when the fragment is destroyed.
        fragment.lifecycleScope.launch {
            (fragment.verificationCallback.value as ProcessFlowNavigatorImpl).navigateFlow(
                null,
            ).catch { error: Throwable ->
                fragment.requireViewModel().mutableLoading.value = false
                fragment.requireNavigator().showError(error, null)
            }.collect(OnNextAction(fragment))
        }
    }
}
