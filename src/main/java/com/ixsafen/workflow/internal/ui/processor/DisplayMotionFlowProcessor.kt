package com.ixsafen.workflow.internal.ui.processor

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.ui.CaptureType
import com.ixsafen.workflow.internal.ui.model.UiEvent
import com.ixsafen.workflow.internal.workflow.TaskCompleter
import com.ixsafen.workflow.internal.workflow.WorkflowTask
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Face motion tasks: motion capture where the device supports it, else a face video in its place;
 * the task completes with the upload.
 */
internal class DisplayMotionFlowProcessor @Inject constructor(
    private val navigator: Navigator,
    private val faceDetectionAvailabilityChecker: FaceDetectionAvailabilityChecker,
    private val taskCompleter: TaskCompleter,
) {
    fun processMotion(task: WorkflowTask.UploadFaceMotion, uiEvents: Observable<UiEvent>): Observable<Unit> =
        faceDetectionAvailabilityChecker.isMotionCaptureSupported().flatMapObservable { supported ->
            val captureType = if (supported) CaptureType.MOTION else CaptureType.VIDEO
            captureFaceAndComplete(task, captureType, uiEvents, navigator, taskCompleter, null)
        }
}
