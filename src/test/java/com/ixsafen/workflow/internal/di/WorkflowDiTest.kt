/*
 * Checks that the config and fetcher built by the DI factories reach a stub workflow server whose
 * address travels only inside the SDK token, since the fetcher is given nothing but the token. The
 * test puts the stub's URL into a token, registers a task on the stub, fetches the run through the
 * provided API and expects that task back.
 */
package com.ixsafen.workflow.internal.di

import android.util.Base64
import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.api.client.IxsafenFetcher
import com.ixsafen.workflow.WorkflowConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.workflowserver.WorkflowServerStub

@RunWith(RobolectricTestRunner::class)
class WorkflowDiTest {

    @Test
    fun theSdkTokenNamesTheServerTheWorkflowApiTalksTo() {
        WorkflowServerStub("none").use { server ->
            val payload = """{"baseUrl":"${server.url()}"}"""
            // The token has three dot-separated parts. Only the middle one carries data: the JSON,
            // URL-safe Base64 encoded with no padding or line breaks.
            val sdkToken = "h." + Base64.encodeToString(payload.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) + ".s"
            server.setToken(sdkToken)
            server.addTask("run-7", "t1", "proof_of_address", "{}")

            val config = WorkflowConfigFactory.provideWorkflowConfig(IxsafenConfig(sdkToken, "run-7", "applicant-7"))
            val api = IxsafenFetcherFactory.provideFetcher(IxsafenFetcher(sdkToken))

            assertEquals(WorkflowConfig("run-7", "applicant-7"), config)
            val run = api.getWorkflowRun("en-GB", config.workflowRunId).blockingGet()
            assertEquals("awaiting_input", run.status)
            assertEquals("proof_of_address", run.task!!.taskDefId)
        }
    }
}
