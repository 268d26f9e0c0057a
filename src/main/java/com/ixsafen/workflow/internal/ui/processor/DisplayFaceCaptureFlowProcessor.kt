/*
 * Routes face photo tasks to the shared captureFaceAndComplete with the FACE capture type and the
 * permissions helper, and face video tasks to FaceLivenessFlowHelper. Both emit Unit once the task
 * is completed.
 */
package com.ixsafen.workflow.internal.ui.processor

import android.content.Context
import com.ixsafen.android.sdk.capture.common.di.qualifier.ApplicationContext
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.ui.CaptureType
import com.ixsafen.workflow.internal.ui.model.UiEvent
import com.ixsafen.workflow.internal.workflow.TaskCompleter
import com.ixsafen.workflow.internal.workflow.WorkflowTask
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/** Face photo and face video tasks: each goes to the face capture screen and completes with its upload. */
internal class DisplayFaceCaptureFlowProcessor @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val faceLivenessFlowHelper: FaceLivenessFlowHelper,
    private val permissionsFlowHelper: PermissionsFlowHelper,
    private val navigator: Navigator,
    private val taskCompleter: TaskCompleter,
) {
    /**
     * Permissions are checked first because a helper is passed, whereas the motion processor
     * passes none.
     */
    fun processFacePhoto(task: WorkflowTask.UploadFacePhoto, uiEvents: Observable<UiEvent>): Observable<Unit> =
        captureFaceAndComplete(task, CaptureType.FACE, uiEvents, navigator, taskCompleter, permissionsFlowHelper)

    /**
     * Video tasks take the same path with the VIDEO capture type.
     */
    fun processFaceVideo(task: WorkflowTask.UploadFaceVideo, uiEvents: Observable<UiEvent>): Observable<Unit> =
        faceLivenessFlowHelper.processFaceVideo(task, uiEvents)
}
