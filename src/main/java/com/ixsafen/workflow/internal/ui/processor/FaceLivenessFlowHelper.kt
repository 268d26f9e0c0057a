package com.ixsafen.workflow.internal.ui.processor

import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.ui.CaptureType
import com.ixsafen.workflow.internal.ui.FaceCaptureScreen
import com.ixsafen.workflow.internal.ui.model.UiEvent
import com.ixsafen.workflow.internal.workflow.TaskCompleter
import com.ixsafen.workflow.internal.workflow.WorkflowTask
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import navigation.ProgressNavigation

/** The face video (liveness) step of a workflow. */
internal class FaceLivenessFlowHelper @Inject constructor(
    private val navigator: Navigator,
    private val taskCompleter: TaskCompleter,
    private val permissionsFlowHelper: PermissionsFlowHelper,
) {
    fun processFaceVideo(task: WorkflowTask.UploadFaceVideo, uiEvents: Observable<UiEvent>): Observable<Unit> =
        captureFaceAndComplete(task, CaptureType.VIDEO, uiEvents, navigator, taskCompleter, permissionsFlowHelper)
}

/**
 * Asks for the capture type's permissions (when a helper is given and they are missing), opens the face
 * capture screen, then completes the task with the upload it reports, showing progress meanwhile. Emits
 * Unit once the task is completed.
 */
internal fun captureFaceAndComplete(
    task: WorkflowTask,
    captureType: CaptureType,
    uiEvents: Observable<UiEvent>,
    navigator: Navigator,
    taskCompleter: TaskCompleter,
    permissionsFlowHelper: PermissionsFlowHelper?,
): Observable<Unit> =
    (permissionsFlowHelper?.process(uiEvents, CaptureStepDataBundle(captureType)) ?: Observable.just(CaptureStepDataBundle(captureType)))
        .switchMap { bundle ->
            Completable.fromAction { navigator.navigateTo(FaceCaptureScreen(bundle.captureType)) }
                .andThen(uiEvents.filter { it is UiEvent.Action.FaceCaptured }.cast(UiEvent.Action.FaceCaptured::class.java).take(1))
        }
        .switchMap { captured ->
            taskCompleter.completeWithUpload(task, captured.uploadId)
                .doOnSubscribe { ProgressNavigation.showProgress(navigator) }
                .andThen(Observable.just(Unit))
        }
