/*
 * Turns the current task state into a stream of workflow steps by polling the workflow run while
 * the state is idle or the step is pending. Each poll fetches the run with the device language tag
 * and maps the response through TaskMapper with the applicant id. Only HTTP 400 responses are
 * retried with backoff. Consecutive identical steps are suppressed, so subscribers see only
 * changes.
 */
package com.ixsafen.workflow.internal.workflow

import api.WorkflowApi
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import timber.log.Timber
import com.ixsafen.android.sdk.capture.utils.retryWithExponentialBackOff
import javax.inject.Inject
import com.ixsafen.workflow.WorkflowConfig
import com.ixsafen.workflow.internal.ui.model.CurrentTaskState
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import retrofit2.HttpException

internal class WorkflowPoller @Inject constructor(
    private val workflowService: WorkflowApi,
    private val workflowConfig: WorkflowConfig,
    private val workflowTaskMapper: TaskMapper,
    private val schedulersProvider: SchedulersProvider,
    private val workflowPollerLocaleProvider: LocaleProvider,
) {

    /**
     * Interactive, complete and finished states return an empty stream that completes at once, so
     * no requests are made in those states.
     */
    fun observe(currentTaskState: CurrentTaskState): Observable<WorkflowStep> =
        when (currentTaskState) {
            CurrentTaskState.IdleState -> createPoller()
            is CurrentTaskState.ActiveTask -> when (currentTaskState.workflowTask) {
                is WorkflowStep.PendingStep -> createPoller()
                is WorkflowStep.Interactive -> Observable.empty()
                is WorkflowStep.CompleteStep -> Observable.empty()
            }
            is CurrentTaskState.FinishedState -> Observable.empty()
        }

    private fun createPoller(): Observable<WorkflowStep> {
        // Emits every 2000 ms on the timer scheduler; the first tick arrives after one full
        // interval, not immediately.
        val poller = Observable
            .interval(PENDING_STATE_CHANGE_INTERVAL_MILLIS, TimeUnit.MILLISECONDS, schedulersProvider.timer)
            .flatMapSingle {
                // The locale is read on each tick, so a configuration change takes effect on the
                // next request.
                workflowService.getWorkflowRun(
                    workflowPollerLocaleProvider.locale.toLanguageTag(),
                    workflowConfig.workflowRunId,
                )
            }.flatMapSingle { workflowResponse ->
                workflowTaskMapper.mapToWorkflowStep(workflowResponse, workflowConfig.applicantId)
            }

        // The retry predicate accepts only an HttpException whose status is in retryStatusCodes,
        // currently just 400.
        return poller
            .retryWithExponentialBackOff(
                RETRY_COUNT,
                RETRY_INTERVAL_SECONDS,
                schedulersProvider.timer,
            ) { throwable ->
                throwable is HttpException && throwable.code() in retryStatusCodes
            }
            .doOnError { Timber.e(it, "Failure during polling") }
            .distinctUntilChanged()
    }

    companion object {
        // HTTP status codes for which polling is retried
        private val retryStatusCodes = listOf(400)
    }
}

private const val PENDING_STATE_CHANGE_INTERVAL_MILLIS = 2000L

private const val RETRY_COUNT = 2
private const val RETRY_INTERVAL_SECONDS = 5
