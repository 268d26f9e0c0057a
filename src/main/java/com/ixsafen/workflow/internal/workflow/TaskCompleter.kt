/*
 * Reports a workflow task as finished to the workflow API, optionally attaching upload
 * identifiers. All three public entry points funnel into one private function that builds the
 * request for the configured workflow run and wraps the call with exponential-backoff retry.
 */
package com.ixsafen.workflow.internal.workflow

import api.CompleteTaskRequest
import api.WorkflowApi
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.utils.retryWithExponentialBackOff
import javax.inject.Inject
import com.ixsafen.workflow.WorkflowConfig
import io.reactivex.rxjava3.core.Completable

internal class TaskCompleter @Inject constructor(
    private val workflowApi: WorkflowApi,
    private val workflowConfig: WorkflowConfig,
    private val schedulersProvider: SchedulersProvider,
) {

    fun complete(task: WorkflowTask): Completable {
        // An empty list still sends a completion request, just with no upload references.
        return completeWithUploads(task, emptyList())
    }

    fun completeWithUpload(task: WorkflowTask, uploadId: String): Completable {
        return sendCompletion(task, listOf(uploadId))
    }

    fun completeWithUploads(task: WorkflowTask, uploadIds: List<String>): Completable {
        return sendCompletion(task, uploadIds)
    }

    /**
     * The run id comes from the shared config, so every completion targets the current run; the
     * task contributes only its id.
     */
    private fun sendCompletion(task: WorkflowTask, uploadIds: List<String>): Completable =
        workflowApi.completeTask(
            workflowRunId = workflowConfig.workflowRunId,
            id = task.id,
            request = CompleteTaskRequest(
                uploadIds.map { uploadId ->
                    CompleteTaskRequest.UploadReference(uploadId = uploadId)
                },
            ),
        ).toObservable<Unit>()
            .retryWithExponentialBackOff(2, 5, schedulersProvider.timer)
            .ignoreElements()
}
