/*
 * Turns a stream of workflow states into the interactive tasks they make active.
 */
package com.ixsafen.workflow.internal.ui.model

import com.ixsafen.workflow.internal.workflow.WorkflowStep
import io.reactivex.rxjava3.core.Observable

/**
 * Idle, finished and non-interactive states are dropped, so subscribers see nothing between
 * interactive steps.
 */
internal fun Observable<WorkflowState>.currentInteractiveTask() =
    map(WorkflowState::currentTaskState).filter { it is CurrentTaskState.ActiveTask }
        .cast(CurrentTaskState.ActiveTask::class.java)
        .map(CurrentTaskState.ActiveTask::workflowTask).filter { it is WorkflowStep.Interactive }
        .cast(WorkflowStep.Interactive::class.java)
        .map(WorkflowStep.Interactive::interactiveTask)
