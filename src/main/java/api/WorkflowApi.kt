package api

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** The workflow server: the state of a run, and completing one of its tasks. */
interface WorkflowApi {
    fun getWorkflowRun(locale: String, workflowRunId: String): Single<WorkflowRunResponse>

    fun completeTask(workflowRunId: String, id: String, request: CompleteTaskRequest): Completable
}
