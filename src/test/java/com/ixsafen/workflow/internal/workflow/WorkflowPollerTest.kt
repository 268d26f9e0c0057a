/*
 * Tests WorkflowPoller, which repeatedly fetches a workflow run and emits the step each response
 * maps to. Time is driven by a TestScheduler that replaces the provider's timer, so polling delays
 * and retry back-off only pass when the test advances it. The tests cover three cases: a run whose
 * tasks are completed in turn, the states in which no polling happens, and which HTTP failures are
 * retried.
 */
package com.ixsafen.workflow.internal.workflow

import api.CompleteTaskRequest
import api.HttpWorkflowApi
import api.WorkflowApi
import api.WorkflowRunResponse
import com.google.gson.Gson
import com.ixsafen.android.sdk.capture.network.IxsafenApiService
import com.ixsafen.android.sdk.capture.ui.nfc.NfcDataRepositoryImpl
import com.ixsafen.api.client.IxsafenFetcher
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.utils.CountryCode
import com.ixsafen.workflow.WorkflowConfig
import com.ixsafen.workflow.internal.ui.model.CurrentTaskState
import com.ixsafen.workflow.internal.ui.model.WorkflowState
import com.ixsafen.workflow.internal.ui.model.currentInteractiveTask
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Response
import stubs.workflowserver.WorkflowServerStub

@RunWith(RobolectricTestRunner::class)
class WorkflowPollerTest {

    private val server = WorkflowServerStub("sdk-token")
    private val scheduler = TestScheduler()
    /**
     * Only the timer scheduler is replaced, and the other schedulers keep the provider's defaults.
     */
    private val schedulers = object : SchedulersProvider() {
        override val timer get() = scheduler
    }
    private val config = WorkflowConfig("run-1", "applicant-1")

    @After
    fun close() = server.close()

    private fun poller(api: WorkflowApi) =
        WorkflowPoller(api, config, taskMapper(), schedulers, LocaleProvider(RuntimeEnvironment.getApplication()))

    @Test
    fun pollsTheRunAndCompletesItsTasks() {
        server.addTask("run-1", "task-1", "upload_document", """{"nfc_enabled":true,"supported_documents":{"GB":["PASSPORT"]}}""")
        server.addTask("run-1", "task-2", "retry", """{"title":"Again","description":"Blurry","button_text":"Retry"}""")
        val api = HttpWorkflowApi(server.url(), "sdk-token")
        // Polling starts from the idle state.
        val steps = poller(api).observe(CurrentTaskState.IdleState).test()

        // Nothing is fetched until the timer runs, and four seconds is enough for the first poll
        // to return the document task.
        scheduler.advanceTimeBy(4, TimeUnit.SECONDS)
        val document = WorkflowTask.UploadDocumentTask("task-1", true, mapOf(CountryCode("GB") to listOf(DocumentType.PASSPORT)))
        // The task's JSON config becomes the upload-document task: nfc_enabled maps to the flag,
        // and each country code maps to its list of document types.
        steps.assertValues(WorkflowStep.Interactive(document))

        val m1 = server.addMedia("document_front", byteArrayOf(1))
        val m2 = server.addMedia("document_back", byteArrayOf(2))
        // The document is created on the stub from both media before the task is completed with
        // them.
        NfcDataRepositoryImpl(IxsafenApiService.create(IxsafenFetcher("sdk-token", server.url()), Gson())).createDocument(listOf(m1, m2)).blockingGet()
        TaskCompleter(api, config, schedulers).completeWithUploads(document, listOf(m1, m2)).test().assertComplete()
        // Within six more seconds the poller emits a pending step and then the run's next task.
        scheduler.advanceTimeBy(6, TimeUnit.SECONDS)

        // The completion lists the uploads in the order they were given.
        assertEquals(listOf("""task-1:{"uploads":[{"upload_id":"$m1"},{"upload_id":"$m2"}]}"""), server.completions("run-1"))
        steps.assertValues(
            WorkflowStep.Interactive(document),
            WorkflowStep.PendingStep,
            WorkflowStep.Interactive(WorkflowTask.RetryTask("task-2", WorkflowTask.RetryTask.Config("Again", "Blurry", "Retry"))),
        )

        // currentInteractiveTask keeps only states whose active task is an interactive step. Here
        // the pending step and the default state are dropped, leaving just the document task.
        val interactive = Observable.just(WorkflowState(CurrentTaskState.ActiveTask(WorkflowStep.PendingStep)),
            WorkflowState(CurrentTaskState.ActiveTask(WorkflowStep.Interactive(document))), WorkflowState())
        interactive.currentInteractiveTask().test().assertValues(document)
    }

    @Test
    fun onlyIdleOrPendingStatesPoll() {
        val api = HttpWorkflowApi(server.url(), "sdk-token")
        val task = WorkflowStep.Interactive(WorkflowTask.ProofOfAddressTask("t"))
        // Each of these states completes the stream at once without emitting a step.
        poller(api).observe(CurrentTaskState.ActiveTask(task)).test().assertResult()
        poller(api).observe(CurrentTaskState.ActiveTask(WorkflowStep.CompleteStep)).test().assertResult()
        poller(api).observe(CurrentTaskState.FinishedState).test().assertResult()
    }

    @Test
    fun onlyHttp400IsRetriedWithBackOff() {
        var calls = 0
        // Every fetch fails with an HTTP error of the given code and counts the attempt.
        fun api(code: Int) = object : WorkflowApi {
            override fun getWorkflowRun(locale: String, workflowRunId: String): Single<WorkflowRunResponse> = Single.defer {
                calls++
                Single.error(HttpException(Response.error<Any>(code, "{}".toResponseBody())))
            }

            override fun completeTask(workflowRunId: String, id: String, request: CompleteTaskRequest) = Completable.complete()
        }

        val retried = poller(api(400)).observe(CurrentTaskState.IdleState).test()
        // By nine seconds two fetches have been made, and by twenty-one seconds three. After the
        // third the error ends the stream, so a 400 is tried three times in all.
        scheduler.advanceTimeBy(2, TimeUnit.SECONDS)
        scheduler.advanceTimeBy(7, TimeUnit.SECONDS)
        assertEquals(2, calls)
        scheduler.advanceTimeBy(12, TimeUnit.SECONDS)
        assertEquals(3, calls)
        retried.assertError(HttpException::class.java)

        calls = 0
        // A 500 is not retried: thirty seconds pass with only one fetch, and the error ends the
        // stream.
        val notRetried = poller(api(500)).observe(CurrentTaskState.IdleState).test()
        scheduler.advanceTimeBy(30, TimeUnit.SECONDS)
        assertEquals(1, calls)
        notRetried.assertError(HttpException::class.java)
    }
}
