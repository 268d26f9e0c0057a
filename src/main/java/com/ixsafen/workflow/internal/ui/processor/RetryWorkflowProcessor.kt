/*
 * Handles a retry workflow task. When subscribed, it navigates to a retry screen whose texts come
 * from the task's config. It then waits for RetryRequested events from the UI. Each such event
 * completes the task through TaskCompleter, showing progress first, and emits Unit once completion
 * finishes.
 */
package com.ixsafen.workflow.internal.ui.processor

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import javax.inject.Inject
import com.ixsafen.workflow.internal.ui.RetryWorkflowScreen
import com.ixsafen.workflow.internal.ui.model.UiEvent
import com.ixsafen.workflow.internal.ui.model.UiEvent.UserAction.RetryRequested
import com.ixsafen.workflow.internal.ui.retry.RetryWorkflowViewDescriptor
import com.ixsafen.workflow.internal.workflow.TaskCompleter
import com.ixsafen.workflow.internal.workflow.WorkflowTask
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import navigation.ProgressNavigation

internal class RetryWorkflowProcessor @Inject constructor(
    private val navigator: Navigator,
    private val completionUseCase: TaskCompleter
) {

    /**
     * Navigation comes first, via andThen, so the screen is shown before events are filtered.
     * flatMap starts one completion for every RetryRequested received.
     */
    fun processRetry(retryTask: WorkflowTask.RetryTask, uiEvents: Observable<UiEvent>): Observable<Unit> {
        return createRetryNavigation(retryTask)
            .andThen(uiEvents.filter { it is RetryRequested }.cast(RetryRequested::class.java))
            .flatMap { completeRetryTask(retryTask, it) }
    }

    private fun createRetryNavigation(retryTask: WorkflowTask.RetryTask): Completable {
        return Completable.fromAction { navigateToRetryScreen(retryTask) }
    }

    private fun navigateToRetryScreen(retryTask: WorkflowTask.RetryTask) {
        // with exposes the config's title, description and buttonText in the order the descriptor
        // takes them.
        with(retryTask.config) {
            navigator.navigateTo(
                RetryWorkflowScreen(
                    RetryWorkflowViewDescriptor(
                        title,
                        description,
                        buttonText
                    )
                )
            )
        }
    }

    private fun completeRetryTask(
        retryTask: WorkflowTask.RetryTask,
        retryRequested: RetryRequested
    ): Observable<Unit> {
        // doOnSubscribe shows progress as completion begins. The Unit is emitted only if complete
        // finishes without error, and an error propagates to processRetry's subscriber.
        return completionUseCase.complete(retryTask)
            .doOnSubscribe {
                showRetryProgress()
            }
            .andThen(Observable.just(Unit))
    }

    private fun showRetryProgress() {
        ProgressNavigation.showProgress(navigator)
    }
}
