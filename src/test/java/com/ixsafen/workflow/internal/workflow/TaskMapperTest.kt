package com.ixsafen.workflow.internal.workflow

import api.WorkflowRunResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskMapperTest {

    private fun map(status: String, task: WorkflowRunResponse.Task? = null) =
        TaskMapper().mapToWorkflowStep(WorkflowRunResponse("r", status, task), "a").blockingGet()

    @Test
    fun statusAndTaskDecideTheStep() {
        assertEquals(WorkflowStep.PendingStep, map("processing"))
        assertEquals(WorkflowStep.PendingStep, map("awaiting_input"))
        assertEquals(WorkflowStep.CompleteStep, map("approved"))
        assertEquals(
            WorkflowStep.Interactive(WorkflowTask.UploadFacePhoto("t", showIntro = false)),
            map("awaiting_input", WorkflowRunResponse.Task("t", "upload_face_photo", mapOf("show_intro" to false))),
        )
    }

    @Test
    fun unknownOrMalformedTasksAreUnsupported() {
        assertEquals(
            WorkflowStep.Interactive(WorkflowTask.UnsupportedTask("t", "sign_contract")),
            map("awaiting_input", WorkflowRunResponse.Task("t", "sign_contract")),
        )
        val broken = map("awaiting_input", WorkflowRunResponse.Task("t", "retry", mapOf("title" to "x"))) as WorkflowStep.Interactive
        val unsupported = broken.interactiveTask as WorkflowTask.UnsupportedTask
        assertEquals("retry", unsupported.taskName)
        assertTrue(unsupported.reason is RuntimeException)
    }
}
