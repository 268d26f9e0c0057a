/*
 * Tests how TaskMapper turns a workflow-run response into the next step, with the run status and
 * the task it carries deciding between pending, complete and interactive steps. taskMapper()
 * builds the mapper from real parts plus a face-detection check that always reports the module
 * available. WorkflowPollerTest reuses it.
 */
package com.ixsafen.workflow.internal.workflow

import api.WorkflowRunResponse
import com.google.gson.Gson
import com.ixsafen.android.sdk.capture.component.active.video.capture.domain.usecase.GetFaceDetectionModuleAvailabilityUseCase
import com.ixsafen.android.sdk.capture.internal.config.IxsafenRemoteConfig
import com.ixsafen.android.sdk.capture.internal.ui.countryselection.IxsafenSupportedDocumentsRepository
import com.ixsafen.workflow.internal.ui.processor.FaceDetectionAvailabilityChecker
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The TaskMapper the SDK builds: its documents, face-detection check and Gson. */
internal fun taskMapper() = TaskMapper(
    IxsafenSupportedDocumentsRepository(),
    FaceDetectionAvailabilityChecker(
        RuntimeEnvironment.getApplication(),
        IxsafenRemoteConfig(),
        { Single.just(GetFaceDetectionModuleAvailabilityUseCase.Result.Available) },
    ),
    Gson(),
)

@RunWith(RobolectricTestRunner::class)
class TaskMapperTest {

    // Maps a run with the given status and optional task, and blocks for the single result.
    private fun map(status: String, task: WorkflowRunResponse.Task? = null) =
        taskMapper().mapToWorkflowStep(WorkflowRunResponse("r", status, task), "a").blockingGet()

    @Test
    fun statusAndTaskDecideTheStep() {
        assertEquals(WorkflowStep.PendingStep, map("processing"))
        // awaiting_input without a task is still only a pending step.
        assertEquals(WorkflowStep.PendingStep, map("awaiting_input"))
        assertEquals(WorkflowStep.CompleteStep, map("approved"))
        // A task's config is read from its map, so show_intro false reaches the task.
        assertEquals(
            WorkflowStep.Interactive(WorkflowTask.UploadFacePhoto("t", showIntro = false)),
            map("awaiting_input", WorkflowRunResponse.Task("t", "upload_face_photo", mapOf("show_intro" to false))),
        )
    }

    @Test
    fun unknownOrMalformedTasksAreUnsupported() {
        // An unknown task name becomes an UnsupportedTask rather than an error.
        assertEquals(
            WorkflowStep.Interactive(WorkflowTask.UnsupportedTask("t", "sign_contract")),
            map("awaiting_input", WorkflowRunResponse.Task("t", "sign_contract")),
        )
        // A retry task that has only a title, without a description or button text, also becomes
        // an UnsupportedTask. It keeps the task name and holds the parsing failure as its reason.
        val broken = map("awaiting_input", WorkflowRunResponse.Task("t", "retry", mapOf("title" to "x"))) as WorkflowStep.Interactive
        val unsupported = broken.interactiveTask as WorkflowTask.UnsupportedTask
        assertEquals("retry", unsupported.taskName)
        assertTrue(unsupported.reason is RuntimeException)
    }
}
